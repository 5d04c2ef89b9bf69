/*
 * Shows a gift alarm web page in a WebView under a toolbar, and opens episodes from it in a
 * viewer. onCreate reads an optional User from the intent, sets up the toolbar and WebView, and
 * builds the page URL, but does not load it. onResume loads the URL on the first resume and
 * reloads the page on each later one, so returning to the screen refreshes it.
 * openViewerFromBundle copies the episode extras and the stored user into an intent for
 * WebviewViewerActivity.
 */
package com.solsaza.zzamtoon_n.view.main.giftbox

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.core.view.ViewCompat

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.User
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

import app.home.HomeActivity

import app.webview2.WebViewActivity

import app.binding.ToolbarTextWebViewBinding

import app.account.BottomInsetsListener

import app.di.AppLogger
import app.di.UrlBuilder

class GiftBoxActivity : WebViewActivity() {

    /**
     * Stays null when the launching intent has no "extra_user"; it is passed on to the viewer as
     * it is, null included.
     */
    private var user: User? = null

    private lateinit var binding: ToolbarTextWebViewBinding

    private var firstLoad = true // 뒤로갔다가 다시 올때 갱신시키기 위해 필요

    /**
     * Set at the end of onCreate and first read in onResume, which the lifecycle runs after
     * onCreate.
     */
    private lateinit var giftUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarTextWebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        intent?.apply {
            when {
                // Only API level 33 exactly uses the typed overload; every other level, including
                // later ones, uses the untyped call below.
                android.os.Build.VERSION.SDK_INT == 33 -> {
                    // Tiramisu
                    user = getParcelableExtra("extra_user", User::class.java)
                }
                else -> {
                    @Suppress("DEPRECATION") user = getParcelableExtra("extra_user")
                }
            }

            AppLogger.debug("### getParcelableExtra user  :: $user")
        }

        with(binding.contentLayout) {
            ViewCompat.setOnApplyWindowInsetsListener(this, BottomInsetsListener())
        }

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back_white)
        }

        binding.titleText.text = getString(R.string.title_gift_alram)

        setupWebView(binding.webView)

        val storeDomain = getString(R.string.solsaza_store_domain)
        val urlStr = getString(R.string.url_gift_alarm)

        // The URL is the store domain plus the gift alarm path, with the common query parameters
        // added by UrlBuilder.
        giftUrl = UrlBuilder(this).appendCommonParams(storeDomain + urlStr)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()

                return true
            }

            // Without a return here, the event also goes on to the superclass handler after the
            // main activity is started.
            R.id.action_home -> {
                fbLogEventUtil.logEvent(null, "action_home")  //acitonBarMenu
                HomeActivity.Companion.startMainActivity(this, "N", 6)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        AppLogger.debug("onResume :: [isFirst] :: $firstLoad | url :: $giftUrl")
        if (firstLoad) {
            //화면 띄어 질 때 초기 1회만 호출 한다.
            webView?.loadUrl(giftUrl)
            firstLoad = false
        } else {
            // Later resumes, such as coming back from the viewer, reload the current page instead
            // of loading giftUrl again.
            reloadWebView()
        }
    }

    override fun openViewerFromBundle(extras: Bundle) {
        AppLogger.info(" ## override :: notifyGoToViewr :: user :: $user")

        val toonIdx = extras.getString("extra_toon_idx")
        val artIdx = extras.getString("extra_art_idx")
        val ep = extras.getString("extra_ep")

        // "extra_ep" is passed on under the key "extra_episode", and the episode-list close flag
        // is always set to true.
        val intent = Intent(this, WebviewViewerActivity::class.java).apply {
            putExtra("extra_toon_idx", toonIdx)
            putExtra("extra_art_idx", artIdx)
            putExtra("extra_episode", ep)
            putExtra("extra_epilist_close", true)
            putExtra("extra_user", user)
        }

        startActivity(intent)
    }
}
