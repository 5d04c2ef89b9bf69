/*
 * Shows the forgot-password web page in a WebView, under a toolbar with no up button, and ignores
 * the back key. onCreate runs in this order: inflate, insets, toolbar, WebView setup. It then
 * loads BASE_URL plus the forgot-password path, with common parameters added by UrlBuilder. The
 * screen is closed from notifyDialogDismiss, which calls finish.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.os.Bundle

import androidx.core.view.ViewCompat

import app.binding.ToolbarTextWebViewBinding
import app.setting.BaseChangePasswordActivity
import app.setting.PasswordInsetsListener
import app.di.AppLogger
import app.di.UrlBuilder

import com.solsaza.zzamtoon_n.R

class ChangePasswordActivity : BaseChangePasswordActivity() {
    private lateinit var baseUrl: String
    private lateinit var loadUrl: String

    private lateinit var binding: ToolbarTextWebViewBinding

    val mBinding: ToolbarTextWebViewBinding
        get() = binding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarTextWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        baseUrl = getString(R.string.BASE_URL)

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, PasswordInsetsListener())

        // toolbar 설정
        setSupportActionBar(binding.toolbar)

        supportActionBar?.let { actionBar ->
            actionBar.title = ""
            // No up button is shown, consistent with the disabled back key below, so the toolbar
            // offers no way out either.
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
        binding.titleText.text = getString(R.string.C_0000053)

        // WebView 설정
        setupWebView(binding.webView)

        // URL 설정
        loadUrl = UrlBuilder(this).appendCommonParams(baseUrl + getString(R.string.WEB_MEMBER_FORGOT_PASSWORD))
        AppLogger.warning("init :: title :: $title | url :: $loadUrl")
        // Loads through the inherited webView property; the !! throws if that property is null
        // here.
        webView!!.loadUrl(loadUrl)
    }

    /**
     * super is not called, so pressing back does nothing and the user cannot leave this screen
     * that way.
     */
    override fun onBackPressed() {
        // 뒤로가기 키 동작 막기
    }

    override fun notifyDialogDismiss() {
        super.notifyDialogDismiss()
        // Closes the screen after the base class has handled the dismissal.
        finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
