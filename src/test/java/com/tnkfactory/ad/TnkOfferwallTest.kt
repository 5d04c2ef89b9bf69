/*
 * Loads TnkOfferwall for a user name against a local Server, then drives the loaded list, the ad
 * detail dialog, forceJoin, the user's join menu and the CPS search dialog. It checks what reaches
 * the server and what the screens show. Each test gets a fresh server and an AppCompatActivity
 * themed before setup. After each load, TnkCore's off repository holds that user's ad list, and
 * later steps take their ads from it. Recreation tests check that the detail dialog is dropped
 * while the feed dialog is restored.
 */
package com.tnkfactory.ad

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.tnkfactory.ad.basic.TnkAdListItemNormal
import com.tnkfactory.ad.basic.TnkAdMultiJoinListItem2
import com.tnkfactory.ad.basic.TnkAdMyMenu
import com.tnkfactory.ad.basic.TnkCpsSearchDialog
import com.tnkfactory.ad.basic.TnkEmbedAdListFeedDialog
import com.tnkfactory.ad.rwd.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Server

/** The TNK tab: the list comes from the ad server, a tap opens the detail, the join reaches the server, CPS search filters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TnkOfferwallTest {
    private val server = Server.start(0)
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The theme is set before setup runs onCreate, because views inflated earlier would not
        // pick it up.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.tnk_full_screen_dialog) }.setup().get()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Up to 200 tries 20 ms apart, about four seconds, and it throws on timeout, so a missing
     * answer fails the test at the wait.
     */
    private fun await(what: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (what()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    /**
     * Returns the wall paired with the onFail error, or null after onSuccess; both callbacks set
     * done, so the wait ends either way.
     */
    private fun load(user: String): Pair<TnkOfferwall, TnkError?> {
        val wall = TnkOfferwall(activity).apply { setUserName(user) }
        var done = false
        var error: TnkError? = null
        wall.load(object : TnkResultListener {
            override fun onSuccess() { done = true }
            override fun onFail(e: TnkError) { error = e; done = true }
        })
        await { done }
        return wall to error
    }

    @Test
    fun listShowsServerAdsAndTapOpensDetailThatJoins() {
        val reader = server.users["reader@zzamtoon.test"]!!
        val list = load(reader.idx + "_dev").first.adListView as AdListViewImpl
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6, list.adapter.itemCount)
        // the points the list gives: its ads plus the CPS products
        assertTrue(list.findViewById<TextView>(R.id.tnk_earn_point).text.contains("6700"))
        val rv = list.findViewById<RecyclerView>(R.id.tnk_ad_list)
        // Laying out at 480x2000 makes the RecyclerView create holders, so position 0 can be
        // clicked.
        rv.measure(0, 0); rv.layout(0, 0, 480, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("퍼즐 왕국", detail.findViewById<TextView>(R.id.com_tnk_off_detail_title).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.com_tnk_off_detail_app_desc).text.contains("설치 후 앱을 실행하세요"))
        detail.findViewById<View>(R.id.com_tnk_off_detail_confirm).performClick()
        await { !detail.isShowing }
        // the join opens the ad's landing page in the browser and pays the reader's coins
        assertEquals("http://127.0.0.1/landing/1001", shadowOf(activity).nextStartedActivity.dataString)
        // Worked numbers: the reader's 30 coins plus the 120 this ad pays, 150 after the join.
        assertEquals(30 + 120, reader.coin)
        // the server keeps the join: a fresh load shows the ad as joined
        assertEquals("Y", load(reader.idx + "_dev").let { com.tnkfactory.ad.rwd.TnkCore.getOffRepository().getAdList().first { it.appId == 1001L }.payYn })
        await { rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tnk_item_point).text == activity.getString(R.string.tnk_joined) }
        // a joined ad tapped again says so and opens no detail
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(activity.getString(R.string.tnk_join_done), ShadowToast.getTextOfLatestToast())
        // The latest dialog is still the first detail, so the second tap opened none.
        assertEquals(detail, ShadowDialog.getLatestDialog())
    }

    @Test
    fun joinAndLoadErrorsReachTheCaller() {
        // an ad without a detail page joins at once; joining it again is refused by the server
        val (wall, _) = load("user2")
        // Reads from user2's load; detailYn N picks an ad that has no detail page.
        val noDetail = com.tnkfactory.ad.rwd.TnkCore.getOffRepository().getAdList().first { it.detailYn == "N" }
        val results = mutableListOf<String>()
        // Each result is recorded as ok and error code in text, so the two joins give "true null"
        // then "false 21"; waiting between them fixes the order.
        wall.forceJoin(activity, noDetail) { ok, e -> results += "$ok ${e?.code}" }
        await { results.size == 1 }
        wall.forceJoin(activity, noDetail) { ok, e -> results += "$ok ${e?.code}" }
        await { results.size == 2 }
        assertEquals(listOf("true null", "false 21"), results)
        // a refused join in the detail screen shows the server's message and keeps the detail open
        val ad = com.tnkfactory.ad.rwd.TnkCore.getOffRepository().getAdList().first { it.appId == 1002L }
        wall.showAdDetailDialog(activity, ad)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val detail = ShadowDialog.getLatestDialog()
        // Joining through forceJoin first makes the detail's own confirm below a second join of
        // the same ad.
        wall.forceJoin(activity, ad) { ok, _ -> results += "$ok" }
        await { results.size == 3 }
        detail.findViewById<View>(R.id.com_tnk_off_detail_confirm).performClick()
        // !== compares identity, so the wait ends once a new dialog carrying the server's message
        // has replaced the detail as the latest.
        await { ShadowDialog.getLatestDialog() !== detail }
        assertEquals("이미 참여한 광고입니다.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(detail.isShowing)
        // a load without a user name fails and tells the listener
        assertEquals(true, load("").second != null)
    }

    @Test
    fun detailRecreatedByTheSystemClosesInsteadOfCrashing() {
        val (wall, _) = load("user2")
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.tnk_full_screen_dialog) }.setup()
        wall.showAdDetailDialog(screen.get(), com.tnkfactory.ad.rwd.TnkCore.getOffRepository().getAdList().first { it.appId == 1002L })
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The detail is looked up by its app id as tag, so its absence after recreate means it was
        // not restored.
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("1002"))
    }

    @Test
    fun feedDialogRecreatedByTheSystemStaysInsteadOfCrashing() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.tnk_full_screen_dialog) }.setup()
        // Unlike the detail, the feed dialog must come back after recreate as the same type under
        // its tag.
        TnkEmbedAdListFeedDialog(TnkOfferwall(screen.get())).show(screen.get().supportFragmentManager, "feed")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("feed") is TnkEmbedAdListFeedDialog)
    }

    @Test
    fun myMenuListsTheUsersJoinsOrSaysThereAreNone() {
        // Opens the menu through the list's tnk_my_menu button, waits until the fragment tagged
        // TnkAdMyMenu has a view, and captures that fragment during the wait.
        fun openMyMenu(user: String): TnkAdMyMenu {
            val list = load(user).first.adListView
            activity.setContentView(list)
            list.findViewById<TextView>(R.id.tnk_my_menu).performClick()
            lateinit var menu: TnkAdMyMenu
            await { (activity.supportFragmentManager.findFragmentByTag("TnkAdMyMenu") as TnkAdMyMenu?)?.also { menu = it }?.view != null }
            return menu
        }
        var menu = openMyMenu("user4")
        // user4 has no joins yet, so the empty view shows and the adapter is empty.
        await { menu.view!!.findViewById<View>(R.id.tnk_my_empty).visibility == View.VISIBLE }
        assertEquals(0, menu.mAdapter.itemCount)
        // Dismissed so that the next open finds the new fragment under the same tag.
        menu.dismiss()

        val (wall, _) = load("user4")
        var joined = false
        wall.forceJoin(activity, com.tnkfactory.ad.rwd.TnkCore.getOffRepository().getAdList().first { it.appId == 1003L }) { ok, _ -> joined = ok }
        await { joined }
        menu = openMyMenu("user4")
        // The menu's rows arrive after the server answers, so the count is awaited.
        await { menu.mAdapter.itemCount == 1 }
        assertEquals(1003L, (menu.mAdapter.getItem(0) as TnkAdMultiJoinListItem2).item.appId)
    }

    @Test
    fun cpsSearchFiltersByTitleAppIdAndFallsBackToCuration() {
        // Only needed to fill the repository the search dialog filters.
        load("user3")
        val dialog = TnkCpsSearchDialog(activity).apply { show() }
        // Turns the adapter into labels: an ad row becomes its app id and any other row its class
        // name, so headers, not-found and empty rows appear in the expected lists.
        fun shown() = (0 until dialog.adapter.itemCount).map { dialog.adapter.getItem(it) }
            .map { if (it is TnkAdListItemNormal) it.adItem.appId.toString() else it.javaClass.simpleName }

        dialog.search("무선")
        assertEquals(listOf("TnkCpsSearchResultHeader", "2001", "2003", "TnkAdListEmptyItem"), shown())
        dialog.search("1001")
        assertEquals(listOf("TnkCpsSearchResultHeader", "1001", "TnkAdListEmptyItem"), shown())
        dialog.search("없는상품")
        // A query with no match shows TnkCpsSearchNotExist followed by other products instead of
        // an empty list.
        assertEquals(listOf("TnkCpsSearchNotExist", "2001", "2002", "TnkAdListEmptyItem"), shown())
        // Saved keywords come back newest first.
        assertEquals(listOf("없는상품", "1001", "무선"), Settings.loadCpsSearchResultKeyword(activity))
    }
}
