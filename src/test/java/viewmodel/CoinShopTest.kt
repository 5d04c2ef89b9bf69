/*
 * Robolectric tests for the coin shop, run against an in-process `Server` that is started once for
 * the whole class and stopped after every test has run. Two of the tests sign a user in by saving
 * the server's token under "secret" in the app preferences. Some tests drive `PurchaseViewModel`
 * directly, and others drive `PurchaseHybridActivity` through its WebView's "JSBridge" interface.
 * Asynchronous results are awaited with `waitFor` and then checked against the user's coin
 * balance, dialog fragments found by tag, or the activities that were started.
 */
package viewmodel

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.webview.WebViewBridge
import com.android.billingclient.api.Purchase
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import dialog.CommonDialog
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** The coin shop: without a store purchase no coins are added and the user is told; a store purchase is paid once. */
@RunWith(RobolectricTestRunner::class)
class CoinShopTest {
    companion object {
        /**
         * The same server and its users are shared by every test, so a coin change made in one
         * test is still there in the next.
         */
        lateinit var server: Server
        @BeforeClass @JvmStatic fun start() { server = Server.start(0) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Polls `done` for up to 5 seconds, idling the main looper and sleeping 10 ms between checks
     * so that posted work can run. On timeout it returns quietly, so the assertion that follows is
     * what reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun withoutAStorePurchaseNoCoinsAreAddedAndTheShopSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.device()
        val user = server.users["reader@zzamtoon.test"]!!
        // `commit()` writes synchronously, so the token is stored before the view model that reads
        // it is built.
        app.getSharedPreferences(app.getString(R.string.preferences_name), 0).edit().putString("secret", server.signIn(user)).commit()
        val shop = PurchaseViewModel(app)

        shop.queryPurchases()
        waitFor { shop.productIds.value != null }
        assertEquals(listOf("coin_100", "coin_300"), shop.productIds.value)
        // `querySkuDetails` suspends, so `runBlocking` waits for its result here. An empty result
        // is followed by the billing-unavailable message checked below.
        assertTrue(runBlocking { shop.querySkuDetails() }.isEmpty())
        waitFor { shop.inAppBillingMessage.value != null }
        assertEquals(app.getString(R.string.msg_billing_unavailable), shop.inAppBillingMessage.value)
        assertEquals(30, user.coin)

        // A purchase the store completed (made here by the test) is reported to the server, which adds its coins.
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"coin_100",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1"}""", "signature")
        // A coin_100 purchase adds 100 coins, so the balance goes from 30 to 130.
        shop.billing.requestPaymentCompleted("decoy", purchase)
        waitFor { shop.billing.completeLiveData.value != null }
        assertEquals(130, user.coin)
    }

    @Test
    fun shopScreenLoadsTheChargePageAndAPickWithoutTheStoreAddsNothing() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val user = server.users["reader@zzamtoon.test"]!!
        app.getSharedPreferences(app.getString(R.string.preferences_name), 0).edit().putString("secret", server.signIn(user)).commit()
        // Reads the current balance rather than assuming 30, because the shared server may already
        // hold coins added by an earlier test.
        val coins = user.coin
        val shop = Robolectric.buildActivity(PurchaseHybridActivity::class.java, Intent(app, PurchaseHybridActivity::class.java)).setup().get()
        val webView = shop.findViewById<WebView>(R.id.webView)
        // The loaded page must start with `url_main` followed by "charge/N?os=A".
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(app.getString(R.string.url_main) + "charge/N?os=A"))

        (shadowOf(webView).getJavascriptInterface("JSBridge") as WebViewBridge).notifySetPayment("decoy", "coin_100")
        // Picking coin_100 on the page without the store opens the billing dialog and leaves the
        // balance as it was read before.
        waitFor { shop.supportFragmentManager.findFragmentByTag("DIALOG_INAPP_GOOGLE_BILLING") != null }
        assertTrue(shop.supportFragmentManager.findFragmentByTag("DIALOG_INAPP_GOOGLE_BILLING") != null)
        assertEquals(coins, user.coin)
    }

    @Test
    fun theShopPagesCallsAskForLoginSayAFailedPurchaseAndOpenTheLandingAfterAPaidOne() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val shop = Robolectric.buildActivity(PurchaseHybridActivity::class.java, Intent(app, PurchaseHybridActivity::class.java)).setup().get()
        val bridge = shadowOf(shop.findViewById<WebView>(R.id.webView)).getJavascriptInterface("JSBridge") as WebViewBridge
        // Clears the activities recorded so far, so that the class name returned belongs to the
        // activity started by `call`.
        fun opened(call: () -> Unit): String {
            shadowOf(app).clearNextStartedActivities()
            call()
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            return shadowOf(app).nextStartedActivity.component!!.className
        }
        assertEquals("com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity", opened { bridge.notifySignIn(false) })
        // A failed purchase shows the fail dialog, while a successful one opens LandingActivity
        // and finishes the shop.
        bridge.completedPurchase(false, "google", 1100)
        waitFor { shop.supportFragmentManager.findFragmentByTag("DIALOG_FAIL_PURCHASE") != null }
        assertTrue(shop.supportFragmentManager.findFragmentByTag("DIALOG_FAIL_PURCHASE") != null)
        assertEquals("com.solsaza.zzamtoon_n.view.coin.LandingActivity", opened { bridge.completedPurchase(true, "google", 1100) })
        assertTrue(shop.isFinishing)
    }

    @Test
    fun aShopDialogRecreatedWithTheScreenStillSaysItsMessage() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val screen = Robolectric.buildActivity(PurchaseHybridActivity::class.java, Intent(app, PurchaseHybridActivity::class.java)).setup()
        waitFor { screen.get().supportFragmentManager.findFragmentByTag("DIALOG_INAPP_GOOGLE_BILLING") != null }
        screen.recreate()  // a rotation
        shadowOf(Looper.getMainLooper()).idle()
        // the screen shows its message again with its answers; no rebuilt dialog without them is left over it
        val shown = screen.get().supportFragmentManager.fragments.filterIsInstance<CommonDialog>()
        // Mapping the messages into a set requires every `CommonDialog` left after recreation to
        // show exactly the billing-unavailable message, and at least one of them to exist.
        assertEquals(setOf(app.getString(R.string.msg_billing_unavailable)), shown.map { shadowOf(it.dialog as AlertDialog).message.toString() }.toSet())
    }
}
