/*
 * Hosts a social-login web page in a WebView and hands the user's SNS email and id back to the
 * caller as an activity result. onCreate reads the login type from the launching intent, and
 * initView uses it to pick the toolbar title and the path appended to the store domain before
 * loading the page. The page reports the id and the email through two separate base-class
 * callbacks, which may come in either order. Whichever arrives second puts both values in the
 * result and finishes with RESULT_OK. A login failure, a declined Naver login or the Up button
 * finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.solsaza.zzamtoon_n.view.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.view.ViewCompat

import com.solsaza.zzamtoon_n.R

import app.binding.SnsLoginWebviewBinding

import app.dialog.ActionCallback

import app.certify.TopInsetsListener

import app.di.AppLogger

import app.certify.BottomInsetsListener
import app.webview.PageIcon
import app.webview2.WebViewActivity

class SNSLoginWebviewActivity : WebViewActivity() {

    private lateinit var binding: SnsLoginWebviewBinding
    /**
     * "F", "G" or "N" select a page; any other non-empty value leaves the title and path empty, so
     * the bare store domain loads.
     */
    private var snsLoginType = ""

    /**
     * Both fields stay empty until their callback runs, and that emptiness is how each callback
     * tells that the other value has not arrived yet.
     */
    private var userEmail: String = ""
    private var userId: String = ""

    override fun onPageStarted(view: WebView?, url: String?, pageIcon: PageIcon) {
        // the user declined the Naver login
        if (url != null && url.contains("auth/naver/?error=access_denied"))
            finish()

        super.onPageStarted(view, url, pageIcon)
    }

    override fun notifyLoginFailed() {
        finish()
    }

    override fun notifyUserSnsEmail(email: String?) {
        super.notifyUserSnsEmail(email)

        val msg = "######## notiUserSnsEmail :: email :: $email"
        AppLogger.debug(msg)

        // A null argument becomes the text "null", which is non-empty and so counts as received.
        userEmail = email.toString()

        if (TextUtils.isEmpty(userId)) {
            //id. email 둘 다 들어와야 finish호출
            return
        }

        // Reached only when the id came first, so both values are now set.
        val intent = Intent().apply {
            putExtra("extra_snslogin_user_email", userEmail)
            putExtra("extra_snslogin_user_id", userId)
        }

        // The caller reads the two values under these extra keys.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun notifyUserSnsId(snsId: String?) {
        super.notifyUserSnsId(snsId)
        val msg = "######## notiUserSnsId :: snsId :: $snsId"
        AppLogger.debug(msg)

        userId = snsId.toString()

        // Same check as in the email callback, but on the email field, so the id arriving first
        // just stores it and waits.
        if (userEmail.length == 0) {
            //id. email 둘 다 들어와야 finish호출
            return
        }

        val intent = Intent().apply {
            putExtra("extra_snslogin_user_email", userEmail)
            putExtra("extra_snslogin_user_id", userId)
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SnsLoginWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the intent is null, the elvis return leaves onCreate before the toolbar is set up
        // and before any page loads.
        intent?.apply {
            snsLoginType = intent.getStringExtra("sns_login_type") ?: ""
            if (snsLoginType.isEmpty()) {
                showCommonDialogUncancelable("", "", getString(R.string.message_access_error), getString(R.string.dialog_btn_confirm), "", object : ActionCallback {
                    override fun onConfirm() {
                        // The result is set explicitly here because the only way out of the
                        // uncancelable dialog is this confirm button.
                        setResult(RESULT_CANCELED)
                        finish()
                    }

                    override fun onCancel() {}
                    override fun onToggle(isChecked: Boolean) {}
                    override fun onReset() {}
                    override fun onDismiss() {}
                }, false)

                // Returns from onCreate itself, so no URL is loaded while the error dialog is
                // shown.
                return
            }
        } ?: return

        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, TopInsetsListener())
        ViewCompat.setOnApplyWindowInsetsListener(binding.webView, BottomInsetsListener())

        setSupportActionBar(binding.toolbar)

        initView()
    }

    private fun initView() {

        var storeDomain = getString(R.string.solsaza_store_domain)

        var titleStr = ""
        var urlStr = ""

        AppLogger.debug("initView :: mSNSType :: $snsLoginType")

        when (snsLoginType) {
            "F" -> {
                titleStr = getString(R.string.facebook)
                urlStr = getString(R.string.log_in_sns_login_facebook_app_id)
            }
            "G" -> {
                titleStr = getString(R.string.google)
                urlStr = getString(R.string.google_client_id)
            }
            "N" -> {
                titleStr = getString(R.string.naver)
                urlStr = getString(R.string.naver_client_id)
            }
            else -> {}
        }

        // For example, type "G" loads the store domain followed by the google_client_id string.
        storeDomain += urlStr

        supportActionBar?.apply {
            title = titleStr
            setDisplayHomeAsUpEnabled(true)
        }

        setupWebView(binding.webView)

        // LOAD_NO_CACHE makes the page come from the network each time, not from an earlier
        // login's cached copy.
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        AppLogger.debug("SNSLoginWebviewActivity :: url :: $storeDomain")

        webView?.loadUrl(storeDomain)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Passing true also deletes cached files on disk, and clearing the history drops the
        // visited login pages when the screen closes.
        webView?.clearCache(true)
        webView?.clearHistory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow closes the screen without a result, the same as a cancel.
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
