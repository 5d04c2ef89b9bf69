/*
 * Drives the web offerwall layout, the full-screen offerwall activity and the native reward ad
 * against a local Server. Each test checks the address its WebView loads, then calls the layout's
 * bridge methods (joinCampaign, checkCampaign, openInAppBrowser). It then waits on the main looper
 * until the results arrive as server joins, coin balances, dialogs, evaluated JavaScript or
 * started intents. Each test instance has its own server, stopped after the test, and
 * AdServer.last is where the recorded joins are read from.
 */
package com.igaworks.adpopcorn

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener
import com.igaworks.adpopcorn.nativead.AdPopcornRewardNativeAd
import com.igaworks.adpopcorn.nativead.AdPopcornRewardNativeEventListener
import com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity
import com.igaworks.adpopcorn.renewal.layout.web.ApRewardWebOfferWallLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Server
import server.routes.Adpopcorn as AdServer

/** The adpopcorn tab: the web offerwall loads its list page, and the page's bridge calls join and complete on the ad server. */
@RunWith(RobolectricTestRunner::class)
class AdpopcornOfferwallTest {
    /**
     * Started with port 0, so every expected address is built from server.url() rather than from a
     * fixed port.
     */
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    /**
     * Polls check for up to 5000 ms, idling the main looper and sleeping 20 ms between tries so
     * callbacks posted by network replies can run. On timeout it returns without failing, which
     * leaves the assertions that follow to report the miss.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /**
     * Depth-first search for the first WebView among the descendants. A child group with none
     * throws NoSuchElementException, which runCatching swallows so the search moves on to the next
     * sibling; only a tree with no WebView anywhere reaches the final throw.
     */
    private fun webViewOf(layout: android.view.ViewGroup): WebView {
        for (i in 0 until layout.childCount) {
            val v = layout.getChildAt(i)
            if (v is WebView) return v
            if (v is android.view.ViewGroup) runCatching { return webViewOf(v) }
        }
        throw NoSuchElementException()
    }

    @Test fun theTabLoadsTheListAndTheBridgeJoinsAndCompletesACampaign() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reader = server.users["reader@zzamtoon.test"]!!
        // The id set here is what the server records as the join's usn, checked after the join.
        Adpopcorn.setUserId(activity, reader.idx)
        var completed = 0
        Adpopcorn.setEventListener(activity, object : IAdPOPcornEventListener {
            override fun OnClosedOfferWallPage() {}
            override fun OnAgreePrivacy() {}
            override fun OnDisagreePrivacy() {}
            // Counting completions lets the test tell one reward from a repeated one.
            override fun OnCompletedCampaign() { completed++ }
        })
        val layout = ApRewardWebOfferWallLayout(activity)
        activity.setContentView(layout)
        AdpopcornExtension.setCustomWebOfferwallLayout(activity, layout)
        // The layout's load is posted to the main looper, so it must be idled before lastLoadedUrl
        // is set.
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(webViewOf(layout)).lastLoadedUrl
        // The URL is passed as the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.startsWith(server.url() + "adpopcorn/SDK/list?mediakey=adpopcorn_app_key_placeholder"))

        // the page's "participate" on the news campaign: join, the reward dialog, completion
        layout.joinCampaign("{CampaignKey:'ap_news_01', Auth:'ap_auth_news_01', PartiTypeCode:46}")
        // The join reaches the server asynchronously; waiting on the completion callback, not a
        // fixed delay, makes the following checks see the recorded join.
        waitFor { completed > 0 }
        // single() fails on zero or several entries, so this also proves one join call made
        // exactly one join.
        val join = AdServer.last.joins.values.single()
        assertEquals(reader.idx, join.usn)
        assertTrue(join.completed)
        // Written as 30 + 10, the reader's balance before plus this campaign's reward; the same
        // sum is checked again after the second join to show no second payment.
        assertEquals(30 + 10, reader.coin)
        assertTrue(ShadowDialog.getLatestDialog() is RewardDialog)
        assertEquals(1, completed)

        // a second join of the same campaign is refused and no second reward follows
        layout.joinCampaign("{CampaignKey:'ap_news_01', Auth:'ap_auth_news_01', PartiTypeCode:46}")
        // A refused join gives no callback to wait for, so the looper is idled 15 times with 20 ms
        // sleeps, about 300 ms, giving a wrong second reward time to appear.
        repeat(15) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, AdServer.last.joins.size)
        assertEquals(1, completed)
        assertEquals(30 + 10, reader.coin)
    }

    /**
     * checkCampaign answers by evaluating JavaScript in the WebView: a known campaign yields a
     * showDetailPage call, and an unknown one yields script containing the daily-cap message.
     */
    @Test fun checkShowsALiveCampaignsDetailAndReportsAnEndedOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Adpopcorn.setUserId(activity, "reader1")
        val layout = ApRewardWebOfferWallLayout(activity)
        activity.setContentView(layout)
        AdpopcornExtension.setCustomWebOfferwallLayout(activity, layout)
        val web = shadowOf(webViewOf(layout))
        layout.checkCampaign("{CampaignKey:'ap_news_01', Auth:'ap_auth_news_01', PartiTypeCode:46}")
        // lastEvaluatedJavascript can still be null before the first answer, hence the safe call
        // here but not in the later wait.
        waitFor { web.lastEvaluatedJavascript?.contains("showDetailPage") == true }
        assertTrue(web.lastEvaluatedJavascript.contains("showDetailPage"))
        layout.checkCampaign("{CampaignKey:'gone', Auth:'no_such_auth', PartiTypeCode:46}")
        // Taking the text from OfferwallStrings keeps the check tied to the message the layout
        // itself uses.
        val ended = OfferwallStrings.getInstance().dailyCapMessage
        waitFor { web.lastEvaluatedJavascript.contains(ended) }
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains(ended))
    }

    @Test fun aLinkOffTheAdServerOpensInTheBrowserNotInTheOfferwall() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Adpopcorn.setUserId(activity, "reader1")
        val layout = ApRewardWebOfferWallLayout(activity)
        activity.setContentView(layout)
        AdpopcornExtension.setCustomWebOfferwallLayout(activity, layout)
        shadowOf(Looper.getMainLooper()).idle()
        val web = webViewOf(layout)
        val list = shadowOf(web).lastLoadedUrl
        // Built without server.url(), so the address is not one of the server's pages.
        val landing = "http://127.0.0.1/adpopcorn/news/01"
        // Both routes a link can take are exercised: the WebView client's override, then the
        // bridge's openInAppBrowser.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, landing)
        layout.openInAppBrowser(landing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(list, shadowOf(web).lastLoadedUrl)
        // nextStartedActivity removes the intent it returns, so asserting twice checks that each
        // of the two routes started its own intent for the landing address.
        assertEquals(landing, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(landing, shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * openOfferwall on the application only starts ApRewardWebOfferWallActivity, so the test
     * builds that activity from the captured intent to run it with the same extras.
     */
    @Test fun openOfferwallStartsTheFullScreenOfferwall() {
        val app = RuntimeEnvironment.getApplication()
        Adpopcorn.setUserId(app, "reader1")
        Adpopcorn.openOfferwall(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ApRewardWebOfferWallActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ApRewardWebOfferWallActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(webViewOf(activity.findViewById(android.R.id.content))).lastLoadedUrl
        assertTrue(url, url.startsWith(server.url() + "adpopcorn/SDK/list?"))
    }

    @Test fun theNativeAdLoadsItsPageAndItsJoinCompletesTheCampaign() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Adpopcorn.setUserId(activity, "reader1")
        val ad = AdPopcornRewardNativeAd(activity)
        var completed = 0
        ad.setEventListener(object : AdPopcornRewardNativeEventListener {
            override fun onNativeAdLoadSuccess() {}
            override fun onNativeAdLoadFailed(errorCode: Int) {}
            override fun onClicked() {}
            override fun onCompleted() { completed++ }
        })
        ad.setPlacementId("native_1")
        activity.setContentView(ad)
        ad.loadAd()
        // loadAd's page load is posted, so the looper is idled before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(webViewOf(ad)).lastLoadedUrl
        // The native page address must begin with the media key and end with the placement id
        // given to setPlacementId.
        assertTrue(url, url.startsWith(server.url() + "adpopcorn/native?mediakey=adpopcorn_app_key_placeholder") && url.endsWith("PID=native_1"))

        ad.joinCampaign("{CampaignKey:'ap_news_01', Auth:'ap_auth_news_01', PartiTypeCode:46}")
        waitFor { completed > 0 }
        assertTrue(AdServer.last.joins.values.single().completed)
        assertTrue(ShadowDialog.getLatestDialog() is RewardDialog)
        assertEquals(1, completed)
    }

    @Test fun theNativeAdOpensAnAddressOffTheAdServerInTheBrowser() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Adpopcorn.setUserId(activity, "reader1")
        val ad = AdPopcornRewardNativeAd(activity)
        ad.setPlacementId("native_1")
        activity.setContentView(ad)
        ad.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(webViewOf(ad))
        // An address on the server stays in the ad's WebView, while the loopback address without
        // the server's base is sent to an external activity and the WebView keeps the server page.
        val page = server.url() + "adpopcorn/native?PID=native_1"
        ad.openInAppBrowser(page)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page, web.lastLoadedUrl)
        ad.openInAppBrowser("http://127.0.0.1/adpopcorn/news/01")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page, web.lastLoadedUrl)
        assertEquals("http://127.0.0.1/adpopcorn/news/01", shadowOf(activity).nextStartedActivity.dataString)
    }
}
