/*
 * Builds the screen in a fixed order. The layout goes first, since every findViewById below
 * depends on it. Then come edge-to-edge padding on the root, a back button that finishes the
 * activity, and a WebView with JavaScript on that loads the url extra.
 */
package com.eltetec.offerwall.ui.common.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallKeys;
import com.eltetec.offerwall.ui.base.EltetecRootActivity;

/**
 * Shows one web page of the offerwall (terms, notices, banners) given by its url extra.
 */
public class EltetecWebViewActivity extends EltetecRootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eltetec_webview);
        setupEdgeToEdge(findViewById(R.id.eltetec_root_view));
        findViewById(R.id.eltetec_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.eltetec_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(OfferwallKeys.ARG_WEBVIEW_URL));
    }
}
