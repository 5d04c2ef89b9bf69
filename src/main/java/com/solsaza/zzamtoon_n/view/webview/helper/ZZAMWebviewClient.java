/*
 * Routes WebView navigation and error callbacks to two optional listeners. When a listener is
 * unset, it falls back to the stock WebViewClient behaviour. It also toggles the WebView's
 * visibility: an error hides the view and a finished page shows it again. HTTP errors on the main
 * frame go into the same error path, so listeners see only one kind of error call.
 */
package com.solsaza.zzamtoon_n.view.webview.helper;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsaza.zzamtoon_n.common.LogUtil;

public class ZZAMWebviewClient extends WebViewClient {
    // Listener
    private ZZAMWebviewClient.IErrorListener mErrorListener;
    /**
     * Either listener may be null, and every callback checks before using it.
     */
    private ZZAMWebviewClient.IUrlLoadingListener mUrlLoadingListener;

    public void setErrorListener(ZZAMWebviewClient.IErrorListener listener) {
        this.mErrorListener = listener;
    }

    public void setUrlLoadingListener(ZZAMWebviewClient.IUrlLoadingListener listener) {
        this.mUrlLoadingListener = listener;
    }

    // External Listener
    public interface IErrorListener {
        void onError(WebView webView, int code, String desc, String url);
    }

    public interface IUrlLoadingListener {
        boolean onShouldUrlLoading(WebView webView, String url);
        void onPageStarted(WebView webView, String url, ZZAMWebviewClient zzamWebviewClient);
        void onPageFinished(WebView webView, String url, ZZAMWebviewClient zzamWebviewClient);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 전 버전
        LogUtil.e("1 :: shouldOverrideUrlLoading :: url :: " + url);
        // Returning true stops the WebView from loading url, while false lets it load. The
        // listener makes that choice when one is present.
        return (mUrlLoadingListener != null) ? (mUrlLoadingListener.onShouldUrlLoading(view, url)) : super.shouldOverrideUrlLoading(view, url);
    }

    // 신버전
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        LogUtil.e("2 :: shouldOverrideUrlLoading :: url :: " + url);
        // Delegating to the string variant keeps a single decision path, so listeners get the same
        // call on older and newer platforms.
        return shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mUrlLoadingListener != null) {
            // The favicon is not passed on; the listener receives this client instead.
            mUrlLoadingListener.onPageStarted(view, url, this);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Set visible before the listener runs, so a page that loads after an earlier error is
        // shown again.
        view.setVisibility(View.VISIBLE);

        if (mUrlLoadingListener != null) {
            mUrlLoadingListener.onPageFinished(view, url, this);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Hidden first, so the failed page's error content stays out of sight while the listener
        // reacts.
        view.setVisibility(View.INVISIBLE);

        if (mErrorListener != null) {
            mErrorListener.onError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // 에러메세지 상세 내용을 추출하기 위해 WebView 의 에러처리 콜백함수를 호출한다.
        if (request.isForMainFrame()) {
            // Sub-resource failures, such as a missing image, are skipped, so only a failed page
            // hides the WebView. For example, a main-frame 404 reaches onError with code 404, its
            // reason phrase and the request URL.
            onReceivedError(view, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), request.getUrl().toString());
        }
    }
}
