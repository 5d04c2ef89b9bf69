/*
 * Shows a web page under a toolbar that has a back arrow and a text title, with a menu that can
 * jump to the home screen. onCreate sets up the layout, insets and WebView, and builds the page
 * address from two string resources plus common parameters. onResume loads that address on the
 * first resume and reloads the WebView on every later one.
 */
package com.solsaza.zzamtoon_n.view.main.hotdeal

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.binding.ToolbarTextWebViewBinding
import app.di.AppLogger
import app.di.UrlBuilder
import app.webview2.WebViewActivity
import app.account.BottomInsetsListener
import androidx.core.view.ViewCompat
import com.solsaza.zzamtoon_n.R

class HotDealActivity : WebViewActivity() {

    companion object{
        const val INITIAL_POSITION = 0
    }

    /**
     * Stays true only until the first onResume has loaded hotdealUrl, so later resumes reload the
     * page instead of loading it again.
     */
    private var isFirst = true
    private lateinit var binding : ToolbarTextWebViewBinding

    private lateinit var hotdealUrl : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarTextWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, BottomInsetsListener())

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // The action bar title is left blank so the visible label comes only from titleText.
            actionBar.title = ""
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        binding.titleText.text = getString(R.string.hotdeal)

        setupWebView(binding.webView)

        val modePath = getString(R.string.deal_domain)
        val endPoint = getString(R.string.hotdeal_url)

        // builder 생성
        val builder = UrlBuilder(this)
        // The address is deal_domain followed by hotdeal_url, passed through appendCommonParams;
        // onResume reads this field and relies on onCreate having run first.
        hotdealUrl = builder.appendCommonParams(modePath + endPoint)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.my_page, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home-> {
                finish()
                return true
            }

            // Unlike the back-arrow case, this branch does not return, so the item still reaches
            // super.onOptionsItemSelected.
            R.id.menu_home-> {
                fbLogEventUtil.logEvent(null, "action_home")
                app.home.HomeActivity.startMainActivity(this, "N", 6)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.debug("onResume :: [isFirst] :: $isFirst | url :: $hotdealUrl")
        if(isFirst){
            webView?.loadUrl(hotdealUrl)
            isFirst = false
        }else{
            reloadWebView()
        }
    }
}
