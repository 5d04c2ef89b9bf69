/*
 * Builds the detail page in the order the lookups need. The shared webview layout goes first, then
 * edge-to-edge padding and a back button that finishes. Next the header title is set from the
 * detail-title extra. Last, a WebView with JavaScript on and links kept inside it loads the detail
 * url extra.
 */
package com.eltetec.offerwall.ui.custom.basic;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallKeys;
import com.eltetec.offerwall.ui.base.EltetecRootActivity;

/**
 * An ad's detail shown as the advertiser's web page, with the title the list gave it.
 */
public class EltetecDefaultDetailWebViewActivity extends EltetecRootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eltetec_webview);
        setupEdgeToEdge(findViewById(R.id.eltetec_root_view));
        findViewById(R.id.eltetec_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.eltetec_header_title)).setText(getIntent().getStringExtra(OfferwallKeys.ARG_WEBVIEW_DETAIL_TITLE));
        WebView webView = findViewById(R.id.eltetec_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(OfferwallKeys.ARG_WEBVIEW_DETAIL_URL));
    }
}
