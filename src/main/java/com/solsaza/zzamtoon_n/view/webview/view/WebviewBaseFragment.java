/*
 * Base fragment that hosts one WebView, loads a set URL into it and opens the viewer when the page
 * asks. setUrl must run before setWebview, which configures the WebView much as the base activity
 * does, attaches a JSBridge tied to mJsHandler and then loads the URL. While attached, the
 * fragment takes over the host BaseActivity's back key, so back walks the WebView history before
 * closing the activity. Unlike the activity, its dialogs have no subclass hooks, and its handler
 * acts only on viewer requests.
 */
package com.solsaza.zzamtoon_n.view.webview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.view.base.BaseActivity;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity;
import com.solsaza.zzamtoon_n.view.webview.helper.JSBridge;
import com.solsaza.zzamtoon_n.view.webview.helper.ZZAMWebChromeClient;
import com.solsaza.zzamtoon_n.view.webview.helper.ZZAMWebviewClient;

public class WebviewBaseFragment extends BaseFragment implements ZZAMWebviewClient.IErrorListener,
    ZZAMWebviewClient.IUrlLoadingListener, BaseActivity.IBackKeyListener {

    private Context mContext;
    private JSBridge mJsBridge;
    /**
     * Read by initView when it loads the page, so it must be set before setWebview; a null value
     * here is passed on to loadUrl.
     */
    private String mUrl;

    protected WebView mWebview;

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialogs and the bridge use this context, so setWebview must run after onCreate.
        mContext = getContext();
    }

    protected void setWebview(WebView webview) {
        mWebview = webview;
        initView();
    }


    @Override
    public void onAttach(Context context) {
        // Registers this fragment as the back key listener. The cast requires the host to be a
        // BaseActivity, and any other host fails with a ClassCastException.
        super.onAttach(context);
        ((BaseActivity)getActivity()).setOnBackKeyListener(this);
    }

    /**
     * The listener is cleared before super.onDetach, so the activity stops forwarding back presses
     * to a fragment that is leaving.
     */
    @Override
    public void onDetach() {
        ((BaseActivity)getActivity()).setOnBackKeyListener(null);
        super.onDetach();
    }

    private void initView() {
        ZZAMWebviewClient webviewClient = new ZZAMWebviewClient();
        webviewClient.setErrorListener(this);
        webviewClient.setUrlLoadingListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBlockNetworkImage(false);
        mWebview.getSettings().setLoadsImagesAutomatically(true);
        mWebview.getSettings().setUseWideViewPort(false);
        // Always fetches from the network instead of the cache.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebview.getSettings().setSupportZoom(false);
        mWebview.getSettings().setLoadWithOverviewMode(false);
        mWebview.getSettings().setBuiltInZoomControls(false);

        mWebview.setWebViewClient(webviewClient);

        ZZAMWebChromeClient zzamWebChromeClient = new ZZAMWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                LogUtil.d("onJsAlert :: message :: " + message);

                // The dialog is not cancelable, so only a button closes it. That way result is
                // always confirmed or cancelled, which the waiting page script needs.
                new AlertDialog
                        .Builder(mContext)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                result.confirm();
                            }
                        })
                        .show();

                // Returning true means the app shows the dialog and owns result.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                LogUtil.d("onJsConfirm :: message :: " + message);

                new AlertDialog
                        .Builder(mContext)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                result.confirm();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                result.cancel();
                            }
                        })
                        .show();

                return true;
            }
        };

        mWebview.setWebChromeClient(zzamWebChromeClient);
        mJsBridge = new JSBridge(mContext, mJsHandler);
        // Added before loadUrl, so the page loaded next can already see window.JSBridge.
        mWebview.addJavascriptInterface(mJsBridge, "JSBridge");
        mWebview.loadUrl(mUrl);
    }

    @Override
    public void onBackKeyPressed() {
        LogUtil.i("onBackKeyPressed");
        // Null-checked because a back press can arrive after attach but before setWebview.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
            return;
        }

        // With no history left, back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Built without a Looper, so it runs on the thread that creates the fragment, which is the UI
     * thread.
     */
    public Handler mJsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("mJsHandler :: handleMessage :: msg.what :: " + msg.what);
            switch (msg.what) {
                // openViewer sends JS_SUCCESS_LOGIN, whose value 100 equals JS_OPEN_VIEWER, so its
                // requests land here. Every other code is ignored.
                case JSBridge.JS_OPEN_VIEWER :
                    Bundle bundle = msg.getData();
                    String toonIdx = bundle.getString(JSBridge.EXTRA_TOON_IDX);
                    String artIdx = bundle.getString(JSBridge.EXTRA_ART_IDX);
                    String ep = bundle.getString(JSBridge.EXTRA_EP);
                    Intent viewer;
                    // getViewerType must return a non-null value, since equals is called on it.
                    if (AppController.getInstance().getViewerType().equals("viewer_webview")) {
                        viewer = new Intent(getActivity(), WebviewViewerActivity.class);
                    } else {
                        viewer = new Intent(getActivity(), WebviewViewerActivity.class);
                    }
                    // Only the three index values from the Bundle are passed on, under these
                    // literal keys.
                    viewer.putExtra("extra_toon_idx", toonIdx);
                    viewer.putExtra("extra_art_idx", artIdx);
                    viewer.putExtra("extra_episode", ep);
                    startActivity(viewer);
                    break;
            }
        }
    };


    // ZZAMWebviewClient.IErrorListener
    @Override
    public void onError(WebView webView, int code, String s1, String s2) {
    }

    // ZZAMWebviewClient.IUrlLoadingListener
    @Override
    public boolean onShouldUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String s, ZZAMWebviewClient zzamWebviewClient) {
    }

    @Override
    public void onPageFinished(WebView webView, String s, ZZAMWebviewClient zzamWebviewClient) {
    }
}
