/*
 * Shows the coin landing web page in a WebView under a toolbar with its own title text. The URL
 * joins two string resources, gets the common parameters appended, and is loaded with caching
 * disabled. It also overrides two navigation callbacks from WebBaseActivity, one opening an
 * episode list and one returning to the main screen. Both finish this activity, so Back doesn't
 * return to the landing page.
 */
package com.solsaza.zzamtoon_n.view.coin

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import android.widget.TextView
import androidx.core.view.ViewCompat
import web.WebBaseActivity
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import app.binding.ToolbarTextWebViewBinding
import app.di.AppLogger
import app.di.UrlBuilder
import app.certify.TopInsetsListener

class LandingActivity : WebBaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    private var binding : ToolbarTextWebViewBinding? = null


    override fun showEpisodeList(toonIdx: Int, toonTitle: String, publishType: String) {
        AppLogger.info("notifyShowEpisodeList :: toonIdx :: ${toonIdx} :: toonTitle :: ${toonTitle} :: publishType :: ${publishType}")

        // Only the index and title are passed on; publishType is only logged.
        startActivity(
            Intent(this, EpisodeWebtoonActivity::class.java)
                .putExtra("extra_toon_idx", toonIdx)
                .putExtra("extra_toon_title", toonTitle)
        )

        finish()
    }

    override fun moveToMain() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity instance and clears the
        // activities above it, instead of stacking a new one.
        startActivity(Intent(this, MainRenewActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("extra_forced_home", true)
            putExtra("extra_move_tab", "")
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ToolbarTextWebViewBinding.inflate(layoutInflater).also { binding = it }.root)

        binding?.let {
            // The listener applies the top inset to the toolbar before it becomes the action bar.
            ViewCompat.setOnApplyWindowInsetsListener(it.toolbar, TopInsetsListener())
        }
        setSupportActionBar(binding!!.toolbar)
        binding!!.titleText.text = getString(R.string.hot_episode)
        
        // Clear the default ActionBar title; the toolbar's own text view shows it
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.title_arrow)

        // The landing base string and the version string are concatenated before the common
        // parameters are appended.
        val subWebUrl = getString(R.string.base_coin_landing) + getString(R.string.ver_1)

        val url = UrlBuilder(this).appendCommonParams(subWebUrl)

        AppLogger.info("url :: ${url}")

        initWebView(binding!!.webView)
        // Cache mode is set before loadUrl, so even the first load bypasses the cache.
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        
        binding!!.webView.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow only closes this activity and does not open a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
