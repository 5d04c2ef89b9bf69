/*
 * Hosts the event web page in a toolbar WebView and implements base-class callbacks that open an
 * episode or the main screen, start sign-in or join, and handle adult-certification results. Every
 * page load goes through loadEventPage, which joins the help base URL with a path, or with the
 * auth path when none is given, and adds common parameters. Sign-in carries a back URL that
 * onLoginResult reloads. Back navigation picks between closing, reloading the event page and
 * WebView history based on the current URL.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ViewCompat
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import app.home.HomeActivity
import app.binding.ToolbarTextWebViewBinding
import app.insets3.WindowInsetsHandler
import app.setting.BaseEventActivity
import app.di.AppLogger
import app.di.UrlBuilder

class EventActivity : BaseEventActivity() {
    /**
     * Help base URL, read in onCreate before the first loadEventPage; every loaded URL starts with
     * it.
     */
    private lateinit var baseUrl: String
    lateinit var binding: ToolbarTextWebViewBinding
    private var eventUrl: String? = null
    lateinit var loadUrl: String
    /**
     * User taken from the launching intent and replaced by each login result; it is passed on when
     * the ranking opens and may be null.
     */
    private var resUser: ResUserBase? = null

    class AuthDialogListener : app.listener.WallListener {
        override fun onCancel() {
        }

        override fun onConfirm() {
        }
    }

    /**
     * Opens the main screen with move type "9"; unlike the certification path below, this does not
     * finish the activity.
     */
    override fun notifyOpenToonRanking(url: String?) {
        startActivity(Intent(this, MainRenewActivity::class.java).apply {
            flags = 67108864
            putExtra("start_from", "from_viewer")
            putExtra("from_event_move_type", "9")
            putExtra("res_user", resUser)
        })
    }

    override fun openEpisode(episodeId: Int, episodeTitle: String?, param: String?) {
        startActivity(Intent(this, EpisodeWebtoonActivity::class.java).putExtra("extra_toon_idx", episodeId).putExtra("extra_toon_title", episodeTitle))
    }

    /**
     * backLogin true launches login and false launches join; the back URL goes along so that
     * onLoginResult can reload that page.
     */
    override fun notifySignIn(backLogin: Boolean, backUrl: String?) {
        AppLogger.debug("### notifySignIn :: isLogin :: $backLogin | backUrl :: $backUrl")
        val type = if (backLogin) "login" else "join"
        loginLauncher.launch(Bundle().apply {
            putString("extra_type", type)
            putString("extra_back_url", backUrl)
        })
    }

    override fun onAdultCertifyResult(intent: Intent?) {
        super.onAdultCertifyResult(intent)
        AppLogger.trace()
        intent?.let { intentData ->
            if (intentData.getStringExtra("extra_auth_event") == "Y") {
                val eventAuthCertifyCoin = intentData.getStringExtra("extra_auth_event_coin")
                startActivity(
                    Intent(this, MainRenewActivity::class.java).apply {
                        flags = 335544320
                        putExtra("start_from", "from_event")
                        putExtra("from_event_move_type", "9")
                        putExtra("extra_auth_event_coin", eventAuthCertifyCoin)
                    }
                )
                finish()
            } else {
                notifyHideLoading()
                val eventAuthCertifyCoin = intentData.getStringExtra("extra_auth_event_coin")
                AppLogger.info("### eventAuthCertifyCoin :: $eventAuthCertifyCoin coin")
                if (eventAuthCertifyCoin != null && eventAuthCertifyCoin.length > 0) {
                    createDialogFragment(getString(R.string.default_popup_coincinca4_msg, eventAuthCertifyCoin), AuthDialogListener()).show(supportFragmentManager, "DIALOG_EVENT_AUTH")
                }
            }
        }
    }

    override fun onLoginResult(intent: Intent?) {
        super.onLoginResult(intent)
        intent?.let { data ->
            AppLogger.trace()
            // API 33 uses the class-typed getParcelableExtra overload, and other levels use the
            // untyped one. A missing back URL becomes "", which loadEventPage turns into the bare
            // base URL rather than the auth page.
            resUser = if (Build.VERSION.SDK_INT == 33) data.getParcelableExtra("res_user", ResUserBase::class.java) else data.getParcelableExtra<ResUserBase>("res_user")
            val loadBackUrl = data.extras?.getString("extra_back_url") ?: ""
            AppLogger.info("#### resultLogin #### | loadBackUrl :: $loadBackUrl")
            loadEventPage(loadBackUrl)
        }
    }

    override fun onBackPressed() {
        AppLogger.trace()
        // The checks run in order, so a URL containing the first auth path finishes even if it
        // also holds the dev path. loadEventPage(null) loads the auth path page. With no WebView,
        // back does nothing.
        webView?.apply {
            // Leave on the event page itself, return to it from the auth page
            if (url?.let { it.contains(getString(R.string.default_event_auth_path), false) } == true) {
                finish()
            } else if (url?.let { it.contains(getString(R.string.default_event_auth_path_dev), false) } == true) {
                loadEventPage(null)
            } else {
                if (canGoBack()) {
                    goBack()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarTextWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        baseUrl = getString(R.string.default_help_url)
        intent?.let { data ->
            resUser = if (Build.VERSION.SDK_INT == 33) data.getParcelableExtra("res_user", ResUserBase::class.java) else data.getParcelableExtra<ResUserBase>("res_user")
            eventUrl = data.getStringExtra("extra_event_url")
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, WindowInsetsHandler(2))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_close)
        }
        binding.titleText.text = getString(R.string.default_menu_sub_event)
        // The WebView is set up before the first load.
        setupWebView(binding.webView)
        loadEventPage(eventUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.view2, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppLogger.trace()
        return when (item.itemId) {
            android.R.id.home -> {
                // The close icon goes through onBackPressed, so it follows the URL-based back
                // rules instead of always finishing.
                onBackPressed()
                true
            }
            R.id.menu_action_home -> {
                fbLogEventUtil.logAnalyticsEvent(null, "action_home")
                startMainActivity("N")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * For a path p the page is baseUrl + p, null gives baseUrl + the auth path, and "" gives
     * baseUrl alone. UrlBuilder then adds the common parameters, and the result is kept in
     * loadUrl.
     */
    fun loadEventPage(path: String?) {
        loadUrl = if (path == null) {
            UrlBuilder(this).appendCommonParams("$baseUrl${getString(R.string.default_event_auth_path)}")
        } else {
            UrlBuilder(this).appendCommonParams("$baseUrl$path")
        }
        AppLogger.warning("init :: title :: $title | url :: $loadUrl")
        webView?.loadUrl(loadUrl)
    }
}
