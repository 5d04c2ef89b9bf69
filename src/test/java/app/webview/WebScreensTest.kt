/*
 * Robolectric tests of the app's web screens. JUnit makes a new instance for each test, so each
 * test gets its own server, stopped after it. One test builds every screen from its Intent, reads
 * the URL its WebView last loaded, checks that the URL begins with the base URL plus the page
 * path, and fetches it from the server for the signed-in user. The other tests call the JSBridge
 * object that page scripts see, then check the intents it starts and the answers it gives a
 * JavaScript confirm.
 */
package app.webview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import app.dialog.CommentReportDialogFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.viewer.WebViewCommentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** Each web screen, opened with the Intent its menu builds, loads its page from the base URL with the common
 *  parameters, and the stand-in server answers that page for the signed-in user; a page inside an app screen
 *  reaches that screen's launchers through the bridge. */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class WebScreensTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    /**
     * Collects WebViews anywhere in the tree, shown or not, and does not look inside a WebView's
     * own children.
     */
    private fun webViews(v: View): List<WebView> = if (v is WebView) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun eachWebScreenLoadsItsPageAndTheServerAnswersIt() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val user = server.users["reader@zzamtoon.test"]!!
        val secret = server.signIn(user)
        // Mode 0 is Context.MODE_PRIVATE. The session goes where the app reads it, so the page
        // URLs can carry it.
        app.getSharedPreferences(app.getString(R.string.preferences_name), 0).edit()
            .putString("secret", secret).putString("user_idx", user.idx).commit()
        val base = app.getString(R.string.base_url)
        // Names the activity by a string with setClassName. The intent's component then holds the
        // class name that the loop uses to build the activity.
        fun screen(name: String) = Intent().setClassName(app, "com.solsaza.zzamtoon_n.$name")
        // path of the page -> the Intent the drawer, the settings screen or the coin shop builds
        val screens = listOf(
            "help/event/auth" to screen("view.setting.EventActivity"),
            "help/notice" to screen("view.setting.CustomerCenterActivity").putExtra("cs_start_tab", 0),
            "help/faq" to screen("view.setting.CustomerCenterActivity").putExtra("cs_start_tab", 1),
            "help/qna" to screen("view.setting.CustomerCenterActivity").putExtra("cs_start_tab", 2),
            "coupon/register" to screen("view.setting.CouponActivity"),
            "mypage/coin_info" to screen("view.coin.CoinHistoryActivity"),
            "mypage/cash_info" to screen("view.setting.TicketHistoryActivity"),
            "terms/service" to screen("view.setting.TermsAndConditionsActivity").putExtra("termsAndconditions", "termsService"),
            "terms/youth" to screen("view.setting.TermsAndConditionsActivity").putExtra("termsAndconditions", "termsYouthProtect"),
            "member/withdrawal" to screen("view.setting.AccountManagementActivity"),
            "member/password" to screen("view.setting.ChangePasswordActivity"),
            "info/business" to screen("view.setting.BusinessInfoActivity"),
            "payment/charge/N" to screen("external.inapp.PurchaseHybridActivity"),
            "payment/landing/v1" to screen("view.coin.LandingActivity"),
            "gift/alarm" to screen("view.main.giftbox.GiftBoxActivity"),
        )
        for ((path, intent) in screens) {
            // The class is taken from the intent's component, so each entry needs only its Intent.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            // idle runs posted work, so a page load queued during start has happened before the
            // URL is read.
            shadowOf(Looper.getMainLooper()).idle()
            // firstNotNullOf takes the first WebView that loaded any URL, skips those that loaded
            // none, and throws if no WebView did.
            val url = webViews(activity.window.decorView).firstNotNullOf { shadowOf(it).lastLoadedUrl }
            assertTrue(url, url.startsWith(base + path))
            // fetch asks this test's server for the page at that URL. The assertions then want an
            // h1 in the answer and no login-required text.
            val page = host.AndroidHost.fetch(server, url)
            assertTrue(page, "<h1>" in page)
            assertFalse(page, "로그인이 필요합니다" in page)  // the common parameters carried the session
        }
    }

    @Test
    fun aPageInAnAppScreenAsksForLoginRankingQuickPurchaseGiftBoxAndWaitForFree() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val cs = Robolectric.buildActivity(Class.forName("com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity") as Class<Activity>,
            Intent().setClassName(app, "com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity").putExtra("cs_start_tab", 1)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The bridge is the object registered under JSBridge on the shown WebView, the same one
        // page scripts would call.
        val bridge = webViews(cs.window.decorView).firstNotNullOf { shadowOf(it).getJavascriptInterface("JSBridge") } as WebViewBridge
        // Calls the bridge, runs the looper so any work the call posted takes place, then returns
        // the next started intent. That intent is consumed, so each call sees only its own start.
        fun opened(call: () -> Unit): Intent {
            call()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(cs).nextStartedActivity
        }
        val screens = "com.solsaza.zzamtoon_n"
        assertEquals("$screens.view.login.JoinAndLoginRenewActivity", opened { bridge.notifySignIn(false) }.component!!.className)
        // Reopens the main screen with tab code G and the given target.
        opened { bridge.openToonRankingList("3") }.let {
            assertEquals("$screens.external.main.MainRenewActivity", it.component!!.className)
            assertEquals("G", it.getStringExtra("extra_move_tab"))
            assertEquals("3", it.getStringExtra("extra_move_tab_target"))
        }
        // The first argument becomes extra_episode_coin, and the intent marks the purchase as
        // quick.
        opened { bridge.notifyQuickPurchase(30, "N", "Y") }.let {
            assertEquals("$screens.external.inapp.PurchaseHybridActivity", it.component!!.className)
            assertTrue(it.getBooleanExtra("extra_quick_purchase", false))
            assertEquals(30, it.getIntExtra("extra_episode_coin", 0))
        }
        assertEquals("$screens.view.main.giftbox.GiftBoxActivity", opened { bridge.notifyGiftBox() }.component!!.className)
        assertEquals("$screens.view.main.waitForFree.WaitForFreeActivity", opened { bridge.openWaitForFree() }.component!!.className)
    }

    @Test
    fun aPagesConfirmInTheCommentReportDialogGetsTheTappedAnswer() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val comments = Robolectric.buildActivity(WebViewCommentActivity::class.java,
            Intent(app, WebViewCommentActivity::class.java).putExtra("toon_idx", "101").putExtra("art_idx", "1001")).setup().get()
        (shadowOf(comments.findViewById<WebView>(R.id.webView)).getJavascriptInterface("JSBridge") as WebViewBridge).openCommentReport(3)
        // Runs the posted work, so the report dialog is added under its tag before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val report = comments.supportFragmentManager.findFragmentByTag("COMMENT_REPORT_DIALOG") as CommentReportDialogFragment
        val confirmed = mutableListOf<Boolean>()
        // For each button, the test makes one JsResult whose receiver records the answer. It sends
        // the page's confirm through the dialog web view's chrome client, which shows the
        // uncancelable common dialog, then taps that button.
        val results = listOf(R.id.dialog_end_button, R.id.dialog_start_button).map { button ->  // OK, then cancel
            JsResult(JsResult.ResultReceiver { confirmed += it.result }).also { result ->
                shadowOf(report.webView).webChromeClient.onJsConfirm(report.webView, "", "신고할까요?", result)
                shadowOf(Looper.getMainLooper()).idle()
                (comments.supportFragmentManager.findFragmentByTag("COMMON_DIALOG_UNCANCELABLE") as DialogFragment).requireView().findViewById<View>(button).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // The end button confirms, so the first result reaches its receiver as true and is not
        // cancelled. The start button cancels the second result, which the shadow records as
        // cancelled while nothing more is added to confirmed.
        assertEquals(listOf(true), confirmed)
        assertEquals(listOf(false, true), results.map { shadowOf(it).wasCancelled() })
    }
}
