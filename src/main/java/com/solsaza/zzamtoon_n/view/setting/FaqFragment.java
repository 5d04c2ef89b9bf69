/*
 * Shows the page at the address given to newInstance inside a WebView. The address travels in the
 * fragment arguments, which the framework keeps when it re-creates the fragment. onCreateView
 * reads the address back and hands it to the base class with setUrl, and only then passes the
 * WebView in through setWebview.
 */
package com.solsaza.zzamtoon_n.view.setting;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.view.webview.helper.ZZAMWebviewClient;
import com.solsaza.zzamtoon_n.view.webview.view.WebviewBaseFragment;

public class FaqFragment extends WebviewBaseFragment {
    public static final String EXTRA_URL = "extra_url";

    private String mUrl;

    @BindView(R.id.webview)
    WebView mWebview;

    public static FaqFragment newInstance(String url){
        FaqFragment fragment = new FaqFragment();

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

        // This relies on the arguments set by newInstance. A fragment created any other way has
        // null arguments here.
        mUrl = getArguments().getString(EXTRA_URL);
        setUrl(mUrl);

        LogUtil.d("FaqFragment  :: onCreateView :: mUrl :: " + mUrl);

        initView();
        return view;
    }

    private void initView() {
        setWebview(mWebview);
    }



    /**
     * This hook and the one below only pass through to the base class.
     */
    @Override
    public void onPageStarted(WebView webview, String url, ZZAMWebviewClient client) {
        super.onPageStarted(webview, url, client);


    }

    @Override
    public void onPageFinished(WebView webview, String url, ZZAMWebviewClient client) {
        super.onPageFinished(webview, url, client);

    }
}
