/*
 * Shows the contact web page in a WebView, or a sign-in prompt when no user is stored. initView
 * builds the page address from two string resources passed through AppController.getCommonUrl. It
 * then either hands the address to the base class with setUrl and setWebview, or shows the prompt.
 * The login button opens the login screen with request code 10, and an OK result runs initView
 * again so the page loads once the user is signed in.
 */
package com.solsaza.zzamtoon_n.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;
import com.solsaza.zzamtoon_n.view.webview.helper.ZZAMWebviewClient;
import com.solsaza.zzamtoon_n.view.webview.view.WebviewBaseFragment;

public class ContactFragment extends WebviewBaseFragment {
    public static final String EXTRA_URL = "extra_url";

    private String mUrl;


    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.layout_no_user)
    RelativeLayout mLayoutNoUser;

    public static ContactFragment newInstance(){
        ContactFragment fragment = new ContactFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview_contact, container, false);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

        String temp_url = getString(R.string.api_url) + getString(R.string.webview_contact);
        // The raw address is the API base string followed by the contact path string, and
        // getCommonUrl rewrites it before it is used.
        mUrl = AppController.getInstance().getCommonUrl(temp_url);

        LogUtil.d("onCreateView :: mUrl :: " + mUrl);

        if(checkUserLoginInfo()) {

            mLayoutNoUser.setVisibility(View.GONE);
            mWebview.setVisibility(View.VISIBLE);

            // The address is set before the WebView is passed to the base class.
            setUrl(mUrl);
            setWebview(mWebview);


        }else {
            mLayoutNoUser.setVisibility(View.VISIBLE);
            mWebview.setVisibility(View.GONE);
        }
    }

    /**
     * 로그인 화면으로 이동
     */
    @OnClick(R.id.btn_to_login)
    public void gotoLogin(){
        Intent intent = new Intent(getContext(), JoinAndLoginRenewActivity.class);
        intent.putExtra("extra_type", "login");

        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so the base class sees every result. Only an OK result for request
        // 10 rebuilds the view.
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d("## onActivityResult :: requestCode :: " + requestCode);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 10){
                initView();
            }
        }
    }

    /**
     * 로그인이 되어있는지 상태 체크
     */
    private boolean checkUserLoginInfo() {
        String user_id = AppController.getInstance().getUserIdx();
        String user_secrect = AppController.getInstance().getUserSecret();

        // Both the user index and the secret must be non-empty. A null or empty value in either
        // one counts as signed out, because TextUtils.isEmpty is true for both.
        return TextUtils.isEmpty(user_id) == false && TextUtils.isEmpty(user_secrect) == false;
    }


    /**
     * This override and the page hooks below only defer to the base class and add no behaviour.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onPageStarted(WebView webview, String url, ZZAMWebviewClient client) {
        super.onPageStarted(webview, url, client);

    }

    @Override
    public void onPageFinished(WebView webview, String url, ZZAMWebviewClient client) {
        super.onPageFinished(webview, url, client);

    }
}
