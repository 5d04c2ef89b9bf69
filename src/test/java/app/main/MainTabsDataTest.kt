/*
 * Calls the app's view models directly, built on the repository from the application's generated
 * component, and checks the lists each tab gets from a local Server. await() pumps the main looper
 * until a LiveData holds a value, for up to 10 s, so each result must be published where the main
 * looper delivers it. Some view models hold a LiveData inside another (homeResult,
 * webtoonsLiveData, genreResult, finishLiveData), so await is given the inner one via .value.
 */
package app.main

import android.os.Looper
import androidx.lifecycle.LiveData
import app.di.AppComponent
import app.di.SolsazaApplication
import app.main.viewmodel.MainViewModel
import app.viewmodel.FinishRecyclerViewModel
import app.viewmodel.FinishViewModel
import app.viewmodel.HomeRenewViewModel
import app.viewmodel.RankingRecyclerViewModel
import app.viewmodel.RequestFinishCoroutine
import app.viewmodel.RequestMainHomeCoroutine
import app.viewmodel.WaitForFreeViewModel
import app.viewmodel.WeeklyViewModel
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** The main screen's tabs get their lists from the stand-in server through the app's own repository and view models. */
@RunWith(RobolectricTestRunner::class)
class MainTabsDataTest {
    private val server = Server.start(0)
    private val app = RuntimeEnvironment.getApplication().also {
        host.AndroidHost.device()
    }
    /**
     * The repository comes from the same provider the application's component uses, so requests
     * take the app's own network path.
     */
    private val repo = ((app as SolsazaApplication).generatedComponent() as AppComponent)
        .repositoryProvider.get()

    @After fun stop() = server.stop()

    /**
     * Returns the first non-null value. The loop ends at a value or after 10 s, and a LiveData
     * that stays null fails the test with "no answer".
     */
    private fun <T> await(live: LiveData<T>): T {
        val end = System.currentTimeMillis() + 10_000
        while (live.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return live.value ?: error("no answer")
    }

    /**
     * A null list counts as empty, so a missing list compares as an empty id list.
     */
    private fun ids(list: List<ResWebtoon>?) = list.orEmpty().map { it.toon_idx }

    @Test
    fun homeTabShowsTheServersTitlesAndUserInfoArrives() {
        val home = HomeRenewViewModel(repo)
        // The coroutine object is invoked directly, and runBlocking returns only after it has
        // finished.
        runBlocking { RequestMainHomeCoroutine(home)() }
        val res = await(home.homeResult.value)
        assertEquals(listOf(102), ids(res.data?.news))
        assertEquals(4, res.genre_array?.size)
        assertEquals(2, res.data?.main_banner?.size)

        val main = MainViewModel(repo)
        main.requestMainInfo()
        // The start info must carry the gift menu flag "Y" from the server's menu.
        assertEquals("Y", await(main.mainStartInfo).menu?.gift_menu_yn)
    }

    @Test
    fun rankingTabRanksByTheChosenGenre() {
        val byGenre = RankingRecyclerViewModel(repo)
        byGenre.requestRankingList("G", "2", "")
        val res = await(byGenre.rankingGenre)
        assertEquals(listOf(102, 105), ids(res.data))
        // Ranks are strings, one per row, in list order.
        assertEquals(listOf("1", "2"), res.data!!.map { it.rank })
        assertEquals(4, byGenre.genreListLiveData.value?.size)

        val popular = RankingRecyclerViewModel(repo)
        popular.requestRankingList("P", "", "")
        // The popular list holds all six titles in the server's order.
        assertEquals(listOf(101, 103, 102, 104, 105, 106), ids(await(popular.rankingGenre).data))
    }

    @Test
    fun weeklyTabShowsTheChosenDay() {
        val weekly = WeeklyViewModel(repo)
        weekly.getCutViewCount(4)
        assertEquals(listOf(101, 103), ids(await(weekly.webtoonsLiveData.value).data))
    }

    @Test
    fun finishedTabListsFinishedTitlesByCategory() {
        val finish = FinishViewModel(repo)
        runBlocking { RequestFinishCoroutine(finish)() }
        val res = await(finish.genreResult.value)
        assertEquals(listOf(104, 105), ids(res.data))
        // Category types keep the server's order, with "all" first.
        assertEquals(listOf("all", "short", "long"), res.category_array!!.map { it.type })

        val page = FinishRecyclerViewModel(repo)
        page.requestFinish("short", "0")
        assertEquals(listOf(105), ids(await(page.finishLiveData.value).data))
    }

    @Test
    fun waitForFreeTabListsItsTitles() {
        val waitFree = WaitForFreeViewModel(repo)
        waitFree.requestWaitForFree(0)
        assertEquals(listOf(106), ids(await(waitFree.waitForFreeDataLiveData).data))
    }

    @Test
    fun waitForFreeTabTellsOfAnUnreachableServer() {
        val waitFree = WaitForFreeViewModel(repo)
        // With the server stopped the request cannot connect, and the failure flag must turn true
        // rather than stay null.
        server.stop()
        waitFree.requestWaitForFree(0)
        assertEquals(true, await(waitFree.failureFlagLiveData))
    }
}
