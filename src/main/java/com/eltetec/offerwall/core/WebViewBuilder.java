/*
 * Builds a WebView screen for one URL and reports page start, finish and errors to a
 * WebViewCallbacks. The constructor checks the URL and may call onError at once. createView then
 * inflates the layout, configures the WebView and loads the URL. canGoBack and goBack do nothing
 * before createView, since they check for the view. JavaScript alert and confirm calls appear as
 * AlertDialogs whose buttons settle the page's JsResult.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.eltetec.offerwall.R;

public class WebViewBuilder {

    private static final String TAG = "i3";
    private final Context context;
    private final WebViewCallbacks callback;
    private WebView webView;
    private final String url;

    public WebViewBuilder(Context context, WebViewCallbacks callback, String url) {
        AppLog.logDebug(WebViewBuilder.TAG, "EltetecWebView : " + url);
        this.context = context;
        this.callback = callback;
        this.url = url;

        // Reporting onError does not stop construction; the url field keeps the value as given.
        if (TextUtils.isEmpty(url) || !OfferwallUtils.isHttpUrl(url)) {
            callback.onError();
        }
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }

        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Pages are always fetched from the network, never from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages loaded over HTTPS may not pull in HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Text zoom is pinned at 100 percent, so the system font scale does not resize page text.
        webView.getSettings().setTextZoom(100);

        webView.setWebViewClient(new OfferwallWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AppLog.logInfo(WebViewBuilder.TAG, "onJsAlert : message=" + message + ", url=" + url);
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewBuilder.this.context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                DialogInterface.OnClickListener positiveButtonListener;
                int positiveButtonText;
                builder.setMessage(message);
                positiveButtonText = R.string.eltetec_offerwall_dialog_confirm;
                positiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                };
                builder.setPositiveButton(positiveButtonText, positiveButtonListener);

                AlertDialog alert = builder.create();
                alert.show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                AppLog.logWarning(WebViewBuilder.TAG, "onJsConfirm : message=" + message + ", url=" + url);
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewBuilder.this.context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.eltetec_offerwall_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setNegativeButton(R.string.eltetec_offerwall_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.create().show();

                return true;
            }
        });
        // Loading starts only after both clients are set, so the first page events reach the
        // callback.
        webView.loadUrl(this.url);
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the caller must attach the returned view.
        View view = inflater.inflate(R.layout.eltetec_webview, null, false);

        // If inflation yields null, no WebView is set up and canGoBack stays false.
        if (view != null) {
            webView = view.findViewById(R.id.eltetec_webview);

            initWebView();
        }

        return view;
    }

    public class OfferwallWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            WebViewBuilder.this.callback.onStarted();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebViewBuilder.this.callback.onFinished();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            AppLog.logWarning(WebViewBuilder.TAG, "onReceivedError : url=" + error.getDescription());
            WebViewBuilder.this.callback.onFinished();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
            AppLog.logDebug(WebViewBuilder.TAG, "shouldOverrideUrlLoading : url=" + request.getUrl() + ", scheme=" + request.getUrl().getScheme());

            return false;
        }
    }
}
