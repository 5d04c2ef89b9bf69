/*
 * Opens the terms activity with the termsPolicy extra and checks the URL its WebView loaded. It
 * then takes the JSBridge object registered on that WebView and calls its methods. Each call goes
 * through opened(), which drains the main looper and pops the next Intent the activity started, so
 * every assertion sees that call's Intent alone.
 */
package app.webview

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.setting.TermsAndConditionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A web screen loads its page from the base URL, and the page's bridge calls open the app's screens. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @Test
    fun termsPageLoadsItsUrlAndItsBridgeCallsOpenScreens() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val activity = Robolectric.buildActivity(TermsAndConditionsActivity::class.java,
            Intent(app, TermsAndConditionsActivity::class.java).putExtra("termsAndconditions", "termsPolicy")).setup().get()
        val webView = activity.findViewById<WebView>(R.id.wv_content)
        // The expected URL is the base_url string directly followed by the terms-policy path
        // string.
        assertEquals(app.getString(R.string.base_url) + app.getString(R.string.terms_policy_url), shadowOf(webView).lastLoadedUrl)

        // The interface registered as JSBridge must be a WebViewBridge, or the cast fails.
        val bridge = shadowOf(webView).getJavascriptInterface("JSBridge") as WebViewBridge
        fun opened(call: () -> Unit): Intent {
            call()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivity
        }
        opened { bridge.openEpisodeList("101", "제목", "W") }.let {
            assertEquals("com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity", it.component!!.className)
            // The string id must arrive as an int extra; 0 would mean it is missing.
            assertEquals(101, it.getIntExtra("extra_toon_idx", 0))
        }
        opened { bridge.goHome() }.let {
            assertEquals("com.solsaza.zzamtoon_n.external.main.MainRenewActivity", it.component!!.className)
            // The home Intent must carry the forced-home flag set to true; false is the default
            // when it is missing.
            assertTrue(it.getBooleanExtra("extra_forced_home", false))
        }
        // Opening the weekly list passes the tab code "W" to the main screen.
        assertEquals("W", opened { bridge.openToonListWeekly() }.getStringExtra("extra_move_tab"))
        assertEquals("com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity",
            opened { bridge.openInApp() }.component!!.className)
        assertEquals("com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity", opened { bridge.openFreeCoins() }.component!!.className)
    }
}
