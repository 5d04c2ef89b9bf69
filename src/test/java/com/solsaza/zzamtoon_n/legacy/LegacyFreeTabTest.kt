/*
 * Shows FreeChildFragment on a tall h2000dp screen so its header sections and title grid all lay
 * out. It checks the change notifications the adapter sends when the day tab switches, and that
 * detaching and reattaching the fragment rebuilds the same sequence of item view types. Before
 * each test, title 101 is marked free in LegacyServer's data, giving the grid two free titles, and
 * it is reset after.
 */
package com.solsaza.zzamtoon_n.legacy

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.solsaza.zzamtoon_n.AppController
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.main.free.FreeChildFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.routes.Toons

/** The free tab (the legacy FreeChildFragment): header sections above a grid of the free titles, two of them here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class, qualifiers = "h2000dp")
class LegacyFreeTabTest {
    /**
     * Looks up title 101 in the server's toons list on each call, so addProperty edits the object
     * stored in that list.
     */
    private fun extra() = LegacyServer.server.list("toons").map { it.asJsonObject }.first { Toons.str(it, "toon_idx") == "101" }

    @Before fun secondFreeTitle() {
        LegacyServer.signIn("free@test")
        extra().addProperty("free_webtoon", "Y")
    }
    /**
     * Set back after each test because LegacyServer's data outlives the test.
     */
    @After fun restore() = extra().addProperty("free_webtoon", "N")

    /**
     * commitNow adds the fragment synchronously, but the adapter is set only after the server
     * answers, so the wait is on the adapter.
     */
    private fun open(fragment: FreeChildFragment): RecyclerView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        LegacyServer.await { activity.findViewById<RecyclerView>(R.id.recyclerview_free)?.adapter != null }
        return activity.findViewById(R.id.recyclerview_free)
    }

    /**
     * The view types in order stand for the section layout, so two such lists compare section by
     * section.
     */
    private fun types(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }

    @Test
    fun switchingTheDayTabReportsTheNewRowsAsInserted() {
        val list = open(FreeChildFragment.newInstance(FreeChildFragment.PUBLISH))
        val adapter = list.adapter!!
        // The observer keeps the count the way a RecyclerView does: rows ends equal to itemCount
        // only if the removed and inserted ranges add up, whereas a plain onChanged notification
        // would leave rows at the old count.
        var rows = adapter.itemCount  // the count the list is told, as a RecyclerView keeps it
        var removed = false
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount; removed = true }
        })
        LegacyServer.click(list.findViewById(R.id.layout_ten))  // the tab after Sunday, never today's
        // Waiting for a removal means the old day's rows have been reported gone before the counts
        // are compared.
        LegacyServer.await { removed }
        assertEquals(adapter.itemCount, rows)
    }

    @Test
    fun aRecreatedViewKeepsTheSameSections() {
        // remove returns the removed element, which the finally block puts back even when an
        // assertion fails.
        val banners = LegacyServer.server.data.remove("banners")  // a free tab without a banner
        try {
            val fragment = FreeChildFragment.newInstance(FreeChildFragment.FINISH)
            val before = types(open(fragment))
            // Detach then attach destroys and recreates the fragment's view while the fragment
            // instance itself is kept.
            fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
            fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
            LegacyServer.await { fragment.view?.findViewById<RecyclerView>(R.id.recyclerview_free)?.adapter != null }
            assertEquals(before, types(fragment.requireView().findViewById(R.id.recyclerview_free)))
        } finally {
            LegacyServer.server.data.add("banners", banners)
        }
    }
}
