/*
 * Gives web screens a WebView slot and exposes HomeActivity's free-coin launcher and preferences
 * to them.
 */
package app.webview2

import android.webkit.WebView
import app.di.AppPreferences
import app.home.HomeActivity

/**
 * Base of WebViewActivity: holds the screen's WebView (set by setupWebView, read by the web
 * screens) and gives them the free-coin launcher and the app preferences.
 */
abstract class WebViewBaseActivity : HomeActivity() {

    /**
     * Null until something assigns it, so readers must handle null.
     */
    var webView: WebView? = null

    val launcher
        get() = freeCoinLauncher

    fun getAppPreference(): AppPreferences = appPref

    /** An event page asks for a webtoon's episode list; the event screen opens it. */
    open fun openEpisode(episodeId: Int, episodeTitle: String?, param: String?) {}
}
