/*
 * Hosts an account-withdrawal web page in a WebView under a toolbar whose title follows the loaded
 * page. onCreate inflates the layout and sets up the toolbar and the WebView. It then loads
 * BASE_URL plus the withdrawal path, with the common parameters added by UrlBuilder.
 * onPageFinished retitles the toolbar from the URL. Base-class callbacks open an episode screen,
 * close the activity after a dialog is dismissed, or go to the main activity.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView

import androidx.core.view.ViewCompat

import app.binding.ToolbarTextWebViewBinding
import app.home.HomeActivity
import app.setting.AccountInsetsListener
import app.setting.BaseAccountManagementActivity
import app.di.AppLogger
import app.di.UrlBuilder
import app.webview.PageIcon

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity

class AccountManagementActivity : BaseAccountManagementActivity() {
    private lateinit var baseUrl: String
    private lateinit var loadUrl: String

    private lateinit var binding: ToolbarTextWebViewBinding
    /**
     * Read-only access to binding; because binding is lateinit, reading this before onCreate
     * assigns it throws.
     */
    val mBinding: ToolbarTextWebViewBinding
        get() = binding

    override fun notifyShowEpisodeList(idx: Int, title: String?, thumb_file: String?) {
        super.notifyShowEpisodeList(idx, title, thumb_file)

        // Only the index and title go into the intent; thumb_file is passed to super but not
        // forwarded.
        val episodeIntent = Intent(this, EpisodeWebtoonActivity::class.java).apply {
            putExtra("extra_toon_idx", idx)
            putExtra("extra_toon_title", title)
        }
        startActivity(episodeIntent)
    }

    override fun notifyDialogDismiss() {
        super.notifyDialogDismiss()
        finish()
    }

    // 페이지 로드 완료
    override fun onPageFinished(view: WebView?, url: String?, icon: PageIcon?) {
        super.onPageFinished(view, url, icon)
        if(url != null) {
            // The checks run in order, so a URL that matches both prefixes gets the first title. A
            // URL that matches neither leaves the title unchanged.
            if (url.startsWith(getString(R.string.WEB_MEMBER_ACCOUNT_WITHDRAWAL))) {
                mBinding.titleText.text = getString(R.string.E_0000011)
            } else if (url.startsWith(getString(R.string.WEB_MEMBER_ACCOUNT_WITHDRAWAL_CONFIRM))) {
                mBinding.titleText.text = getString(R.string.D_0000004)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarTextWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        baseUrl = getString(R.string.BASE_URL)

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, AccountInsetsListener())

        // toolbar 설정
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.title = ""
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.page_back)
        }
        // Starts with the same title that onPageFinished sets for the withdrawal page, so the bar
        // is already right before the first load finishes.
        binding.titleText.text = getString(R.string.E_0000011)

        // WebView 설정
        setupWebView(binding.webView)

        // URL 설정
        loadUrl = UrlBuilder(this)
            .appendCommonParams(baseUrl + getString(R.string.WEB_MEMBER_ACCOUNT_WITHDRAWAL))
        AppLogger.warning("init :: title :: $title | url :: $loadUrl")
        // Loads through the inherited webView property rather than binding.webView; the !! throws
        // if that property is null at this point.
        webView!!.loadUrl(loadUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates menu_null into the options menu, then lets super decide the return value.
        menuInflater.inflate(R.menu.menu_null, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onAlertConfirmed() {
        // Confirming an alert leads to the main activity with the same "N" argument that the home
        // menu item uses.
        startMainActivity("N")
    }

    /**
     * Returns true for every item, including those that fall into the empty else branch, so no
     * selection reaches super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_home -> {
                // Logs an analytics event named action_home before going to the main activity.
                fbLogEventUtil.logAnalyticsEvent(null, "action_home")
                startMainActivity("N")
            }

            else -> {}
        }
        return true
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
