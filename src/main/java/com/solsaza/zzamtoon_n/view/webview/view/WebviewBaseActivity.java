/*
 * Base screen that hosts one WebView and wires it for the app's pages. A subclass passes its
 * WebView to setWebview, which applies fixed settings and installs a ZZAMWebviewClient with this
 * activity as both listeners. It also installs a chrome client that shows JavaScript alerts and
 * confirms as native dialogs, and a JSBridge. Bridge calls return through mJsHandler on the UI
 * thread and fan out to overridable notify methods, while the dialog buttons call the onClick
 * hooks. Back navigation walks the WebView history before closing.
 */
package com.solsaza.zzamtoon_n.view.webview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.view.base.BaseActivity;
import com.solsaza.zzamtoon_n.view.webview.helper.JSBridge;
import com.solsaza.zzamtoon_n.view.webview.helper.ZZAMWebChromeClient;
import com.solsaza.zzamtoon_n.view.webview.helper.ZZAMWebviewClient;

public class WebviewBaseActivity extends BaseActivity implements ZZAMWebviewClient.IErrorListener,
                                                               ZZAMWebviewClient.IUrlLoadingListener{
    /**
     * Set to this activity in initView and used as the context for the dialogs and the bridge.
     */
    private Context mContext;
    private JSBridge mJsBridge;

    protected WebView mWebview;

    /**
     * Must be called before back is pressed, because onBackPressed reads mWebview without a null
     * check. This method loads no URL, so the caller still has to load one.
     */
    protected void setWebview(WebView webview) {
        mWebview = webview;
        initView();
    }

    private void initView() {
        mContext = this;


        ZZAMWebviewClient webviewClient = new ZZAMWebviewClient();
        webviewClient.setErrorListener(this);
        webviewClient.setUrlLoadingListener(this);

        // TEXT_AUTOSIZING exists from KitKat on; older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // JavaScript must be on for the bridge and the alert and confirm dialogs to have any
        // caller.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBlockNetworkImage(false);
        mWebview.getSettings().setLoadsImagesAutomatically(true);
        mWebview.getSettings().setUseWideViewPort(false);
        // Every load skips the cache and fetches from the network.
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

                // The dialog is not cancelable, so it can close only through its button, which
                // resolves result. Without that, the page script would stay waiting.
                new AlertDialog
                    .Builder(mContext)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            // js 후속 메소드 실행
                            onClickJsAlert();
                            // Confirmed only after onClickJsAlert returns, so the subclass work
                            // finishes before the page's script resumes.
                            result.confirm();
                        }
                    })
                    .show();

                // Returning true tells the WebView that the app shows the dialog itself. The
                // page's script stays blocked until result is confirmed or cancelled.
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
                            onClickConfirmOk();
                            result.confirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            onClickConfirmCancel();
                            // Cancel makes the page's confirm() return false, while OK makes it
                            // return true.
                            result.cancel();
                        }
                    })
                    .show();

                return true;
            }
        };

        mWebview.setWebChromeClient(zzamWebChromeClient);
        // The bridge is given mJsHandler, so its messages come back to this activity's switch
        // below.
        mJsBridge = new JSBridge(mContext, mJsHandler);
        // Exposes the bridge to page scripts as window.JSBridge. The WebView makes it visible from
        // the next page load on.
        mWebview.addJavascriptInterface(mJsBridge, "JSBridge");
    }

    /**
     * Empty hooks for subclasses. They run on the UI thread when the dialog buttons are tapped.
     */
    protected void onClickJsAlert() {
    }

    protected void onClickConfirmOk() {
    }

    protected void onClickConfirmCancel() {
    }

    /**
     * The base versions here and below only log; subclasses override them to act on bridge
     * results.
     */
    public void notifyResultAdultVerify(boolean isAdult) {
        LogUtil.d("notifyResultAdultVerify :: " + isAdult);
    }

    public void notifyRedeemCoupon(int coin) {
        LogUtil.d("notifyRedeemCoupon :: coin :: " + coin);
    }

    public void notifyPurchaseCompleted(boolean purchaseResult) {
        LogUtil.d("notifyPurchaseCompleted ");
    }

    public void notifyPreviewFree() {
        LogUtil.d("notifyPreviewFree");
    }

    public void notifyViewerController() {
        LogUtil.d("notifyPreviewFree");
    }

    public void notifyFacebookCertifyCompleted() {
        LogUtil.d("notifyFacebookCertifyCompleted");
    }

    /**
     * Created without a Looper argument during construction, so it handles messages on the thread
     * that builds the activity, which is the UI thread.
     */
    public Handler mJsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("mJsHandler :: msg.what :: " + msg.what);
            // Codes without a case are ignored here, including JS_OPEN_VIEWER from openViewer.
            switch (msg.what) {
                case JSBridge.JS_ADULT_VERIFY :
                    // 성인 인증에 대한 콜백을 리턴한다.
                    boolean isAdult = msg.getData().getBoolean(JSBridge.EXTRA_ADULT_VERIFY, false);
                    notifyResultAdultVerify(isAdult);
                    break;

                case JSBridge.JS_REDEEM_COUPON :
                    // Missing keys fall back to defaults: false for the booleans and -1 for the
                    // coin count. A Bundle without the coin key therefore reports -1.
                    int coin = msg.getData().getInt(JSBridge.EXTRA_USER_COIN, -1);
                    // 쿠폰 등록 성공시 콜백
                    notifyRedeemCoupon(coin);
                    break;

                case JSBridge.JS_PURCHASE_COMPLETED :
                    boolean purchaseResult = msg.getData().getBoolean(JSBridge.EXTRA_PURCHASE_RESULT, false);
                    // 구매 이후시나리오
                    notifyPurchaseCompleted(purchaseResult);
                    break;

                case JSBridge.JS_FREE_PREVIEW :
                    notifyPreviewFree();
                    break;

                case JSBridge.JS_VIEWER_CONTROLLER :
                    notifyViewerController();
                    break;

                case JSBridge.JS_FACEBOOK_NOTI :
                    notifyFacebookCertifyCompleted();
                    break;

            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history, and the activity closes only when there
        // is no earlier page.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    // ZZAMWebviewClient.IErrorListener
    @Override
    public void onError(WebView webView, int code, String s1, String s2) {
        // Only logs; when this is called from ZZAMWebviewClient, the WebView has already been
        // hidden.
        LogUtil.e("onError :: code :: " + code + " ::  desc :: " + s1);
    }

    // ZZAMWebviewClient.IUrlLoadingListener
    @Override
    public boolean onShouldUrlLoading(WebView webView, String url) {
        LogUtil.d("onShouldUrlLoading :: url :: " + url);
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String s, ZZAMWebviewClient zzamWebviewClient) {
        LogUtil.d("onPageStarted");
    }

    @Override
    public void onPageFinished(WebView webView, String s, ZZAMWebviewClient zzamWebviewClient) {
        LogUtil.d("onPageFinished");
    }
}
