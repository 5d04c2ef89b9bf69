/*
 * Checks search and cut-detail rules at two levels. Two tests run the real search and cut-list
 * screens. The others call SearchViewModel and CutDetailViewModel directly, with the repository
 * taken from the application's component, and read their LiveData after running the main looper.
 * Device ids are set as the instance is made, before the repository is fetched; only the screen
 * tests start the providers.
 */
package search

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.MutableLiveData
import app.cut.CutDetailViewModel
import app.cutlist.CutListFragment
import app.cutlist.ScrollListener
import app.di.AppComponent
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.common.SolsazaController
import com.solsaza.zzamtoon_n.view.main.cut.CutListActivity
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server
import server.routes.Searches

/** Search by keyword and by tag, its statistics and error path, and a cut's detail with its neighbours, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchRuleTest {
    private val server = Server.start(0)
    private val app = (RuntimeEnvironment.getApplication() as SolsazaController).also {
        host.AndroidHost.device()
    }
    /**
     * The application's generated component is cast to AppComponent, so the view models get the
     * same repository provider the app's own code uses.
     */
    private val repository = (app.generatedComponent() as AppComponent).repositoryProvider.get()

    @After fun stop() = server.stop()

    /**
     * Returns the first non-null value, running the main looper between looks so posted values
     * land; 500 rounds of 10 ms give about 5 s.
     */
    private fun <T> await(live: MutableLiveData<T>): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(10)
        }
        error("no answer")
    }

    private fun until(condition: () -> Boolean) {
        // Unlike the until of SearchJobsTest, idle() runs only tasks already due and never moves
        // the clock; 1500 × 10 ms is about 15 s.
        repeat(1500) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(10) }
        error("not reached")
    }

    @Test fun theSearchScreenListsTheServersTitlesForAKeyword() {
        host.AndroidHost.startProviders()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.edit_search).setText("달")
        activity.findViewById<android.view.View>(R.id.btn_search).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview_webtoon)
        until { list.adapter?.itemCount == 2 }
    }

    @Test fun theCutListLoadsItsTabAndPagesOnToTheLastCut() {
        host.AndroidHost.startProviders()
        val activity = Robolectric.buildActivity(CutListActivity::class.java, Intent(app, CutListActivity::class.java)).setup().get()
        var tab: CutListFragment? = null
        // Waits until the fragment exists and has loaded four episodes; the closure keeps the
        // fragment it found for the later steps.
        until { tab = activity.supportFragmentManager.fragments.filterIsInstance<CutListFragment>().firstOrNull(); tab?.episodes?.size == 4 }
        assertEquals(2, tab!!.page)
        // scrollBy moves the list to its end and the listener is handed the idle state directly.
        // The fifth episode arriving shows it loaded more, while page stays 2.
        tab!!.binding.recyclerView.scrollBy(0, 100000)
        ScrollListener(tab!!).onScrollStateChanged(tab!!.binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        until { tab!!.episodes.size == 5 }
        assertEquals(2, tab!!.page)
    }

    private fun search(keyword: String, tagIdx: String): List<Int> {
        val vm = SearchViewModel(repository)
        vm.requestSearch(keyword, tagIdx)
        val data = await(vm.searchResultLiveData).data!!
        // An empty tagIdx searches by keyword and reads data.toon; any tagIdx reads data.tags. For
        // example, search("", "3") gives [103].
        return (if (tagIdx.isEmpty()) data.toon else data.tags)!!.map { it.toon_idx }
    }

    @Test fun keywordFindsTitlesTagFindsItsToonsAndClicksAreCounted() {
        assertEquals(listOf(101, 103), search("달", ""))
        assertEquals(emptyList<Int>(), search("없는제목", ""))
        assertEquals(listOf(103), search("", "3"))
        val vm = SearchViewModel(repository)
        vm.requestResultClickStats(101, "달")
        vm.requestSearchTagStats("고양이", "popular_search")
        // Polls up to 100 × 10 ms for both counts, since each request is asynchronous; once both
        // keys exist, the remaining rounds do nothing.
        repeat(100) { if (Searches.clickStats["101:달"] == null || Searches.tagStats["고양이"] == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(1, Searches.clickStats["101:달"])
        assertEquals(1, Searches.tagStats["고양이"])

        // With the server stopped, the request fails and failureLiveData must become true.
        server.stop()
        val offline = SearchViewModel(repository)
        offline.requestSearch("달", "")
        assertEquals(true, await(offline.failureLiveData))
    }

    @Test fun aCutComesWithItsPreviousAndNextAndTheEndsHaveNone() {
        val vm = CutDetailViewModel(repository)
        vm.loadCutDetail("3", "", false)
        // The value of cutDetailLiveData is itself a MutableLiveData, so await reads the inner
        // one.
        val middle = await(vm.cutDetailLiveData.value).data!!
        assertEquals(listOf("2", "3", "4"), listOf(middle.prev!!.cut_idx, middle.recent!!.cut_idx, middle.next!!.cut_idx))
        val first = CutDetailViewModel(repository).apply { loadCutDetail("2", "", false) }
        // For cut 2, the first cut, prev is present but carries an empty cut_idx rather than being
        // null.
        assertEquals("", await(first.cutDetailLiveData.value).data!!.prev!!.cut_idx)
    }
}
