/*
 * Opens the URL passed as "extra_url" in a web view with the toolbar hidden, and closes at once
 * when no URL is given. When the page asks for a login, the activity finishes. When the page asks
 * to open a viewer, it starts WebviewViewerActivity with the toon, art and episode values, then
 * reloads its own page.
 */
package com.solsaza.zzamtoon_n.view.webview.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import app.account.CryptoKeyParserAndInsetListener
import app.binding.ToolbarTextWebViewBinding
import web.WebBaseActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

class CalledByJSWebviewActivity : WebBaseActivity() {
    private lateinit var binding: ToolbarTextWebViewBinding
    /**
     * Starts as "" but is replaced by the extra, which can be null.
     */
    private var url: String? = ""

    companion object {
        const val startTab: Int = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarTextWebViewBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        binding.toolbar.setVisibility(View.GONE)

        if (getIntent() != null) {
            url = getIntent().getStringExtra("extra_url")
        }

        // TextUtils.isEmpty is true for both null and "". Returning right after finish skips all
        // setup and guarantees that url!! below is non-null.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.contentLayout,
            CryptoKeyParserAndInsetListener(4)
        )

        // Runs before loadUrl, so the page loads into the configured web view.
        initWebView(binding.webView)

        binding.webView.loadUrl(url!!)
    }

    public override fun onLoginRequired() {
        // Closes this screen rather than starting a login flow.
        finish()
    }

    override fun openViewerFromBundle(bundle: Bundle) {
        // A missing key yields null, and null is passed on unchanged.
        val toonIdx: String? = bundle.getString("extra_toon_idx")
        val artIdx: String? = bundle.getString("extra_art_idx")
        val episode: String? = bundle.getString("extra_ep")
        val intent: Intent = Intent(this, WebviewViewerActivity::class.java)
        intent.putExtra("extra_toon_idx", toonIdx)
        intent.putExtra("extra_art_idx", artIdx)
        // The value read from "extra_ep" is sent on under "extra_episode".
        intent.putExtra("extra_episode", episode)
        startActivity(intent)
        // The reload is issued right after the viewer starts, so this page is fetched again while
        // it sits beneath the viewer.
        binding.webView.reload()
    }
}
