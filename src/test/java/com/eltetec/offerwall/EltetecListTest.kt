/*
 * Robolectric tests of the offerwall list: as shown on the free-coin screen, and through its
 * adapter and list fragment built directly. freeCoinScreen signs a reader in through the
 * preferences and shows FreeCoinActivity against the given server. The first test polls until the
 * list has rows, then opens the sort dialog, picks an order, and checks the header, the row order
 * and the detail launch. The other tests feed hand-made OfferItems to the adapter or fragment and
 * check row count, border colours and newest-first order. idle moves the main looper 600 ms
 * forward so list updates and dialogs settle.
 */
package com.eltetec.offerwall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltetec.offerwall.core.OfferItem
import com.eltetec.offerwall.core.OfferwallListAdapter
import com.eltetec.offerwall.core.OfferwallListFragment
import com.eltetec.offerwall.core.OfferwallPrefs
import com.eltetec.offerwall.core.UserInfo2
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity
import com.solsaza.zzamtoon_n.view.coin.CoinOfferwallFragment
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.Server

/** The free-coin screen's eltetec tab: the stand-in's ads in its list (under the sort header); sorting by the highest reward reorders it; an ad opens its detail screen. */
@RunWith(RobolectricTestRunner::class)
class EltetecListTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    companion object {
        /** The free-coin screen of a signed-in reader, its first tab eltetec's. */
        fun freeCoinScreen(server: Server): FreeCoinActivity {
            val app = RuntimeEnvironment.getApplication()
            host.AndroidHost.startProviders()
            host.AndroidHost.playServices()
            // GET_ACCOUNTS is granted up front, so the screen's permission checks for accounts
            // pass.
            shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS)
            val user = server.users["reader@zzamtoon.test"]!!
            // free_charge_seq is written along with the session, before the activity is built,
            // because the screen picks its first tab from it.
            app.getSharedPreferences(app.getString(com.solsaza.zzamtoon_n.R.string.preferences_name), Context.MODE_PRIVATE).edit()
                .putString("user_idx", user.idx).putString("secret", server.signIn(user)).putString("free_charge_seq", "eltetec").commit()
            // visible() attaches the window, so the lists lay out and get children.
            return Robolectric.buildActivity(FreeCoinActivity::class.java, Intent(app, FreeCoinActivity::class.java)).setup().visible().get()
        }
    }

    @Test fun theTabListsTheAdsAndAnAdOpensItsDetail() {
        val server = Server.start(0)
        val act = freeCoinScreen(server)
        var list: RecyclerView? = null
        // Polls for up to 200 rounds, each 600 ms of looper time and 20 ms of sleep, until the
        // list has more than one child: the header and at least one ad.
        for (i in 0 until 200) {
            idle()
            // The page is the CoinOfferwallFragment whose adType is the offerwall's; the fragments
            // of other tabs are passed over.
            val page = act.supportFragmentManager.fragments.firstOrNull { (it as? CoinOfferwallFragment)?.adType == "eltetec" } as CoinOfferwallFragment?
            list = page?.view?.findViewById(R.id.eltetec_recycler)
            if ((list?.childCount ?: 0) > 1) break
            Thread.sleep(20)
        }
        // Child 0 is the sort header, so children 1 and 2 are the first two ads.
        val titles = (1..2).map { list!!.getChildAt(it).findViewById<TextView>(R.id.eltetec_title).text.toString() }
        assertEquals(listOf("퍼즐 마을", "가계부 플러스"), titles)
        assertEquals(1 + 3, list!!.adapter!!.itemCount)  // the sort header and the server's three ads
        assertEquals("기본순", list!!.getChildAt(0).findViewById<TextView>(R.id.eltetec_sort_text).text.toString())
        idle()
        // Tapping the header's sort container opens the sort dialog, which ShadowDialog returns as
        // the latest dialog.
        list!!.getChildAt(0).findViewById<View>(R.id.eltetec_sort_container).performClick()
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.eltetec_filter_list)
        // The dialog's list is measured and laid out at 480×800 so that its option rows exist as
        // children.
        options.measure(0, 0); options.layout(0, 0, 480, 800)
        options.getChildAt(1).findViewById<CompoundButton>(R.id.eltetec_check).performClick()  // 높은 포인트순
        idle()
        assertEquals("높은 포인트순", list!!.getChildAt(0).findViewById<TextView>(R.id.eltetec_sort_text).text.toString())
        // Sorted by the highest reward, the ad that was second now heads the list.
        assertEquals("가계부 플러스", list!!.getChildAt(1).findViewById<TextView>(R.id.eltetec_title).text.toString())
        list!!.getChildAt(0).findViewById<View>(R.id.eltetec_sort_container).performClick()
        val again = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.eltetec_filter_list)
        again.measure(0, 0); again.layout(0, 0, 480, 800)
        // reopened, the dialog checks the current order
        assertEquals(listOf(false, true), (0..1).map { again.getChildAt(it).findViewById<CompoundButton>(R.id.eltetec_check).isChecked })
        ShadowDialog.getLatestDialog().dismiss()
        // Tapping the first ad row starts the detail activity with that ad's key as an extra.
        list!!.getChildAt(1).findViewById<View>(R.id.eltetec_layout_container).performClick()
        val detail = shadowOf(act).nextStartedActivity
        assertEquals(EltetecDefaultDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("ELT002", detail.getStringExtra("ELTETEC_OFFERWALL_APP_KEY"))
        server.stop()
    }

    @Test fun removingTheOnlyAdTakesTheHeaderWithIt() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // One default OfferItem gives two rows: the sort header and the item.
        val items = arrayListOf(OfferItem())
        val adapter = OfferwallListAdapter(act, UserInfo2(), false, items, null, 0)
        val list = RecyclerView(act).apply { layoutManager = LinearLayoutManager(act); this.adapter = adapter }
        act.setContentView(list)
        idle()
        assertEquals(2, list.childCount)
        items.clear()
        // Once the only item is removed, the header must go too, leaving no children rather than a
        // lone header.
        adapter.notifyItemRemovedAt(0)
        idle()
        assertEquals(0, list.childCount)
    }

    @Test fun eachAdsTypeBorderKeepsItsOwnColor() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val items = arrayListOf(OfferItem().apply { settings.pageSize = 1 }, OfferItem().apply { settings.pageSize = 2 })  // CPI, CPE
        val list = RecyclerView(act).apply { layoutManager = LinearLayoutManager(act); adapter = OfferwallListAdapter(act, UserInfo2(), false, items, null, 0) }
        act.setContentView(list)
        idle()
        // Rows 1 and 2 are the two items after the header. Each stroke colour is read from the
        // background's constant state through its private mStrokeColors field.
        val borders = (1..2).map { row -> list.getChildAt(row).findViewById<View>(R.id.eltetec_type_container).background.constantState
            .let { ReflectionHelpers.getField<ColorStateList>(it, "mStrokeColors").defaultColor } }
        assertEquals(listOf(act.getColor(R.color.eltetec_offerwall_cpi), act.getColor(R.color.eltetec_offerwall_cpe)), borders)
    }

    @Test fun newestFirstPutsAnAdWithANonNumericTagLast() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OfferwallPrefs.getInstance().setPubKey(act, "910676")
        // forty offers (the sort merges two runs), one of them tagged with no number
        val tags = listOf("x") + (1..19).map { "$it" } + (39 downTo 20).map { "$it" }
        val items = tags.mapTo(ArrayList()) { OfferItem().apply { tag = it; settings.setHasMore(true) } }
        val page = OfferwallListFragment.newInstance(UserInfo2(), null).apply { setItems(items) }
        // commitNow adds the page at once, so its view exists for the lookup below.
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        val list = page.view!!.findViewById<RecyclerView>(R.id.eltetec_recycler)
        list.getChildAt(0).findViewById<View>(R.id.eltetec_sort_container).performClick()
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.eltetec_filter_list)
        options.measure(0, 0); options.layout(0, 0, 480, 800)
        options.getChildAt(2).findViewById<CompoundButton>(R.id.eltetec_check).performClick()  // 신규등록순
        // The assertion reads the same list that was given to setItems, so the chosen order must
        // reorder that list in place.
        assertEquals((39 downTo 1).map { "$it" } + "x", items.map { it.tag })
    }
}
