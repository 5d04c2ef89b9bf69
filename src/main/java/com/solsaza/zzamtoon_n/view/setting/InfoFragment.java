/*
 * Shows the page at the address given to newInstance in a WebView, but opens episode links in
 * EpisodeWebtoonActivity instead. The address comes from the fragment arguments. onStart and
 * onResume both set it again, and onResume also passes the WebView to the base class, so the page
 * setup is applied again each time the fragment comes back to the foreground. onStop destroys the
 * WebView only when the activity is finishing.
 */
package com.solsaza.zzamtoon_n.view.setting;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;
import com.solsaza.zzamtoon_n.view.webview.helper.ZZAMWebviewClient;
import com.solsaza.zzamtoon_n.view.webview.view.WebviewBaseFragment;

public class InfoFragment extends WebviewBaseFragment {
    public static final String EXTRA_URL = "extra_url";

    private String mUrl;

    @BindView(R.id.webview)
    WebView mWebview;

    public static InfoFragment newInstance(String url){
        InfoFragment fragment = new InfoFragment();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_webview, container, false);
        ButterKnife.bind(this, view);

        mUrl = getArguments().getString(EXTRA_URL);

        LogUtil.d("onCreateView :: mUrl :: " + mUrl);

        initView();
        return view;
    }

    @Override
    public void onResume() {
        LogUtil.i("###### onResume ");
        super.onResume();

        // This runs on every resume, not just the first, so the base class receives the address
        // and the WebView again after each pause.
        setUrl(mUrl);
        setWebview(mWebview);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i("###### onStart ");
        setUrl(mUrl);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i("###### onStop ");
        // When the activity only stops and is not finishing, the WebView is kept so the next
        // onResume can reuse it.
        if(getActivity().isFinishing()) {
            mWebview.destroy();
        }
    }

    private void initView() {

    }



    @Override
    public void onPageStarted(WebView webview, String url, ZZAMWebviewClient client) {
        super.onPageStarted(webview, url, client);
    }

    @Override
    public void onPageFinished(WebView webview, String url, ZZAMWebviewClient client) {
        super.onPageFinished(webview, url, client);
    }

    @Override
    public boolean onShouldUrlLoading(WebView webview, String url) {
        // Stays true for episode links, reporting that the link was handled here. Other links take
        // the base class's answer.
        boolean result = true;

        LogUtil.d("### onShouldUrlLoading :: url :: " + url);
        String key = "http://m.webtoon-app.example/webtoon/episode/";
        // 에피소드 링크는 웹뷰 대신 에피소드 화면으로 연다
        if(!TextUtils.isEmpty(url) && url.contains(key)) {
            LogUtil.e("concat :: url.concat(key) :: " + url.replace(key, ""));
            // Example: for a url made of the prefix followed by abc/42/1, removing the prefix
            // leaves abc/42/1. Index 1 of the split is 42, which is parsed into the int
            // extra_toon_idx.
            String toonIdx = url.replace(key, "").split("/")[1];

            LogUtil.e("toonIdx :: " + toonIdx);

            Intent episode = new Intent(getActivity(), EpisodeWebtoonActivity.class);
            episode.putExtra("extra_toon_idx", Integer.parseInt(toonIdx));
            startActivity(episode);
        }else {
            result = super.onShouldUrlLoading(webview, url);
        }

        return result;
    }
}
