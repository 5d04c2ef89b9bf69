/*
 * Shows the business information web page in a WebView under a toolbar titled E_0000029. onCreate
 * inflates the layout, applies insets and configures the toolbar and the WebView. It then loads
 * BASE_URL followed by the WEB_BUSINESS_INFO path, with no extra parameters. The home button
 * closes the activity.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.core.view.ViewCompat
import app.setting.AccountInsetsListener

import app.binding.ToolbarTextWebViewBinding
import app.setting.BaseBusinessInfoActivity

import com.solsaza.zzamtoon_n.R

class BusinessInfoActivity : BaseBusinessInfoActivity() {
    /**
     * Nullable, but assigned at the start of onCreate; the later !! accesses depend on that order.
     */
    private var binding: ToolbarTextWebViewBinding? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewBinding
        binding = ToolbarTextWebViewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding?.let { ViewCompat.setOnApplyWindowInsetsListener(it.contentLayout, AccountInsetsListener()) }


        // 타이틀 바 설정
        setSupportActionBar(binding!!.toolbar)
        binding!!.titleText.text = getString(R.string.E_0000029)

        // These !! calls rely on setSupportActionBar, just above, having given the activity an
        // action bar.
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.page_back)

        // BUSINESS_INFO 설정
        val url = (getString(R.string.BASE_URL) + getString(R.string.WEB_BUSINESS_INFO))

        // WebView 설정
        setupWebView(binding!!.webView)
        // setupWebView runs before loadUrl, so the page loads with that setup already applied.
        binding!!.webView.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
