/*
 * Hosts one WebView that loads the URL passed in the launching intent's "url" extra and stays
 * hidden until a page finishes loading. The chrome client handles popup windows, JavaScript alerts
 * and file uploads. A file upload stores the page's callback in fileUploadCallback, starts a
 * chooser with request code 100, and onActivityResult delivers the picked file and clears the
 * callback. The web client uses the "eventType" extra to decide whether http(s) links stay in the
 * WebView. Other schemes and downloads are handed to outside apps with ACTION_VIEW.
 */
package com.zalnomex.ohccharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class EventWebviewActivity extends androidx.appcompat.app.AppCompatActivity {

    private WebView webView;
    /**
     * Pending upload callback, set by onShowFileChooser and consumed once in onActivityResult; it
     * is null whenever no chooser is open.
     */
    private ValueCallback<Uri[]> fileUploadCallback;

    private String getPackageNameFromIntent(String url) {
        try {
            // Reads the target package from an intent: URI; any parse failure yields an empty
            // string instead of an exception.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            return intent.getPackage();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 matches the request started in onShowFileChooser; results for other codes are
        // ignored here.
        if (requestCode == 100 && fileUploadCallback != null) {
            Uri[] results = null;
            // A cancelled pick or missing data sends null, which the WebView treats as a dismissed
            // chooser.
            if (resultCode == Activity.RESULT_OK && data != null) {
                results = new Uri[]{data.getData()};
            }
            fileUploadCallback.onReceiveValue(results);
            // Cleared so a later result cannot call the same callback twice.
            fileUploadCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when no
        // history remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * @description 웹뷰 설정
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_webview);

        // 웹뷰 설정
        webView = findViewById(R.id.eventWebview);
        // Hidden until onPageFinished, so a half-loaded page is never shown.
        webView.setVisibility(View.INVISIBLE); // 초기에는 화면을 감춰둠

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // JavaScript 활성화
        webSettings.setDomStorageEnabled(true);  // DOM 스토리지 활성화
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 팝업 설정
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows enabled, window.open reaches onCreateWindow below instead of
        // replacing the current page.
        webSettings.setSupportMultipleWindows(true);

        // 파일 액세스 권한 설정
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * 팝업 창을 새 웹뷰로 연다
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                WebView newWebView = new WebView(EventWebviewActivity.this);
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.setWebChromeClient(this);
                // The page's new window is bound to a fresh WebView that reuses this chrome
                // client, so nested popups, alerts and uploads go through the same handlers.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // A dialog is shown only while the hosting activity is alive; otherwise the alert
                // is confirmed at once so the page's script does not stay blocked.
                Context ctx = view.getContext();
                if (ctx instanceof Activity) {
                    Activity activity = (Activity) ctx;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        new AlertDialog.Builder(activity)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                                .setCancelable(false)
                                .create()
                                .show();
                        return true; // we handled
                    }
                }
                result.confirm(); // fallback if context not valid
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                // Overwrites any earlier pending callback.
                fileUploadCallback = filePathCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Accepts any openable MIME type; the accept types in fileChooserParams are not
                // used.
                intent.setType("*/*");

                startActivityForResult(Intent.createChooser(intent, "파일 선택"), 100);

                return true;
            }
        });

        String eventType = getIntent().getStringExtra("eventType");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (eventType.equals("CPS")) {
                        return false;
                    }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    return true;
                } else {
                    // Non-http schemes are always offered to other apps; if no app can handle one,
                    // the exception is only logged, and returning true keeps the WebView from
                    // loading it.
                    try {
                        Intent schemeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(schemeIntent);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });
        // Downloads are not saved here; the file URL is handed to whichever app handles
        // ACTION_VIEW.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url));
            try {
                startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Intent에서 URL을 받아서 웹뷰에 로딩
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("url")) {
            String url = intent.getStringExtra("url");
            // A missing or empty URL loads nothing, so the WebView stays invisible because
            // onPageFinished never runs.
            if (url != null && !url.isEmpty()) {
                webView.loadUrl(url);
            }
        }
    }
}
