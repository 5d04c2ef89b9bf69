/*
 * Robolectric tests that drive the main activity as a user would, against the legacy server whose
 * users and routes the tests read. A test may sign in by writing the session into the app's
 * preferences, then opens the activity. settle runs the main looper, draws the window and sleeps
 * in rounds, so server answers and posted work land before the assertions. views, texts and tap
 * see only shown views, so a check reads what is on screen rather than what is merely inflated.
 * Tests that swap a route in the server's private routes map put the saved handler back in
 * finally, so later tests meet the usual route.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ClickCallback
import app.genre.FinishCategoryFragment
import app.ranking.GenreTabFragment
import app.webtoon.adapter.WebtoonListAdapter3
import app.webtoon.home.WebtoonListFragment
import app.webtoon.ui.MainFragment
import com.google.android.material.tabs.TabLayout
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.coin.CoinHistoryActivity
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.main.giftbox.GiftBoxActivity
import com.solsaza.zzamtoon_n.view.main.hotdeal.HotDealActivity
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity
import com.solsaza.zzamtoon_n.view.setting.AccountManagementActivity
import com.solsaza.zzamtoon_n.view.setting.CouponActivity
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity
import com.solsaza.zzamtoon_n.view.setting.EventActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.setting.TicketHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.solsaza.zzamtoon_n.legacy.LegacyServer
import server.Server
import java.time.Duration

/** The main screen as a user works it: drawer entries, tabs' filters, a title tap, my library, the pages it opens. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    // the legacy screens' server: the legacy Retrofit client (my library) keeps the first base URL it is built with
    private val server = LegacyServer.server.also { System.setProperty("api_url", it.url()) }
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes user_idx and the secret returned by server.signIn into the preferences file named by
     * preferences_name, which is where the app reads its session. commit writes synchronously, so
     * an activity opened right after it already sees the session.
     */
    private fun signIn() {  // the session as login stores it
        val user = server.users["reader@zzamtoon.test"]!!
        app.getSharedPreferences(app.getString(R.string.preferences_name), Context.MODE_PRIVATE).edit()
            .putString("user_idx", user.idx).putString("secret", server.signIn(user)).commit()
    }

    /**
     * startProviders runs before the activity is built. setup takes the activity through create,
     * start and resume, and it is stored in shown so that settle can draw its window. The last
     * settle has a condition that is never true, so it runs all 100 rounds: 2 s of looper time in
     * 20 ms steps and about 1 s of real sleep, time for the first server answers to come back.
     */
    private fun open(): MainRenewActivity {
        host.AndroidHost.startProviders()
        return Robolectric.buildActivity(MainRenewActivity::class.java, Intent(app, MainRenewActivity::class.java)).setup().get()
            .also { shown = it; settle(100) { false } }
    }

    /** Lets the app work (server answers, posted work, frames drawn as a device draws them) until done. */
    private fun settle(times: Int = 300, done: () -> Boolean) = repeat(times) {
        // Each round moves the main looper's clock forward by 20 ms and runs what was posted in
        // that span. The default of 300 rounds gives 6 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Drawing the decor view onto a 1×1 bitmap runs the draw pass a device would, so work that
        // waits on drawing also happens. Before open sets shown it is null, and nothing is drawn.
        shown?.window?.decorView?.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        // repeat's lambda is inline, so this return leaves settle itself and ends the wait early.
        // The condition is checked only after an idle and a draw, never before the first round.
        if (done()) return
        // Real sleep gives work on other threads, such as the server's answers, time to finish.
        // Advancing the looper clock alone does not wait for them.
        Thread.sleep(10)
    }

    private var shown: MainRenewActivity? = null

    /**
     * Walks the tree depth first, parent before children. It prunes any view that is not shown,
     * whether the view itself or one of its ancestors is hidden, so a hidden subtree adds nothing.
     * A view that is not a ViewGroup ends the recursion.
     */
    private fun views(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts on screen (views within the window's visible area). */
    private fun texts(v: View) = views(v).filter { it is TextView && it.getGlobalVisibleRect(Rect()) }.map { (it as TextView).text.toString() }

    /**
     * Clicks the first shown, clickable view other than root whose subtree holds a TextView with
     * exactly this text. views lists parents first, so the outermost clickable container wins: a
     * list row, for example, rather than a clickable label inside it. With no match, first throws
     * NoSuchElementException.
     */
    private fun tap(root: View, text: String) = views(root).first { v -> v != root && v.isClickable &&
        views(v).any { it is TextView && it.text.toString() == text } }.performClick()

    /**
     * Taps the title in the main tab bar, then runs 100 settle rounds so the newly chosen fragment
     * can load.
     */
    private fun tab(main: MainRenewActivity, title: String) = tap(main.binding.categoryTab, title).also { settle(100) { false } }

    /**
     * Returns the first shown view with this id that also has some part inside the window's
     * visible area. That passes over a view with the same id that is laid out outside the window.
     */
    private fun visible(main: MainRenewActivity, id: Int) = views(main.window.decorView).first { it.id == id && it.getGlobalVisibleRect(Rect()) }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns from the queue, so each call
     * gives the next start, or null when none is left.
     */
    private fun started(main: MainRenewActivity) = shadowOf(main).nextStartedActivity

    @Test
    fun drawerOpensAndEachEntryStartsItsScreen() {
        signIn()
        val main = open()
        main.supportActionBar!!.customView.findViewById<View>(R.id.ivMenu).performClick()
        // The drawer animates open, so settle waits until it reports being open at the END edge.
        settle { main.binding.drawerLayout.isDrawerOpen(GravityCompat.END) }
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.END))
        // Drawer entry ids mapped to the activity each must start. Notice, question and customer
        // center share one activity and differ only by an extra, which is checked after the loop.
        val screens = mapOf(R.id.item_event to EventActivity::class, R.id.item_notice to CustomerCenterActivity::class,
            R.id.item_qna to CustomerCenterActivity::class, R.id.item_customer_center to CustomerCenterActivity::class,
            R.id.item_coupon to CouponActivity::class, R.id.item_cash to FreeCoinActivity::class,
            R.id.item_user_coin_history to CoinHistoryActivity::class, R.id.item_user_ticket_history to TicketHistoryActivity::class,
            R.id.item_gift_box to GiftBoxActivity::class, R.id.item_charge_coin to PurchaseHybridActivity::class,
            R.id.nav_close_button to SettingActivity::class, R.id.nav_terms_text to AccountManagementActivity::class)
        // started consumes each intent, so every entry's check sees only the start its own click
        // caused.
        for ((id, screen) in screens) {
            val entry = main.binding.navigationDrawer.findViewById<View>(id)
            // gift box and free charge show by the server's menu and reward type
            assertTrue(main.resources.getResourceEntryName(id), entry.isShown || id == R.id.item_gift_box || id == R.id.item_cash)
            entry.performClick()
            assertEquals(main.resources.getResourceEntryName(id), screen.java.name, started(main)?.component?.className)
        }
        // The three customer-center entries pass cs_start_tab: customer center 2, notice 0 and
        // question 1. A value of -1 would mean the extra was never put.
        assertEquals(listOf(2, 0, 1), listOf(R.id.item_customer_center, R.id.item_notice, R.id.item_qna).map {
            main.binding.navigationDrawer.findViewById<View>(it).performClick(); started(main).getIntExtra("cs_start_tab", -1) })
        main.binding.navigationDrawer.findViewById<View>(R.id.item_myLibrary_saw).performClick()  // a tab of the main screen
        // Twenty settle rounds let the fragment transaction commit before the container is
        // checked.
        settle(20) { false }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is com.solsaza.zzamtoon_n.view.mylib.MyLibraryFragment)
    }

    @Test
    fun myLibraryListsTheUsersBooksAndDeletesOne() {
        signIn()
        // The server's user record is kept so its library can be checked after the delete.
        val user = server.users["reader@zzamtoon.test"]!!
        val main = open()
        tab(main, "내서재")
        // The library list arrives from the server after the tab switch, so the test waits until
        // the second title shows.
        settle { "마지막 정류장" in texts(main.window.decorView) }
        assertTrue(texts(main.window.decorView).containsAll(listOf("달빛 검객", "마지막 정류장")))
        // Edit mode makes the rows selectable. The tap is scoped to the recycler view so that only
        // a row can match the title.
        main.findViewById<View>(R.id.action_edit).performClick()
        tap(views(main.window.decorView).first { it.id == R.id.recyclerview }, "달빛 검객")
        views(main.window.decorView).first { it.id == R.id.btn_delete }.performClick()
        // The test waits until the deleted title leaves the screen. After that, the server's own
        // record of the library must hold only the id 104.
        settle { "달빛 검객" !in texts(main.window.decorView) }
        assertEquals(setOf("104"), user.library)
        assertTrue("마지막 정류장" in texts(main.window.decorView))
    }

    @Test
    fun aDeleteThatFailsAfterMyLibraryIsLeftDoesNotCrash() {
        signIn()
        val main = open()
        tab(main, "내서재")
        settle { "마지막 정류장" in texts(main.window.decorView) }
        main.findViewById<View>(R.id.action_edit).performClick()
        (views(main.window.decorView).first { it.id == R.id.recyclerview } as ViewGroup).getChildAt(0).performClick()
        // Reads the server's private routes map by reflection so the delete route can be replaced.
        // put returns the former handler, which is kept so it can be put back.
        @Suppress("UNCHECKED_CAST")
        val routes = Server::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableMap<String, Server.Handler>
        // a late answer the app can't read, so the call fails after the user has gone to another tab
        val delete = routes.put("mypage/set_mybook", Server.Handler { Thread.sleep(300); com.google.gson.JsonParser.parseString("{\"resultCode\":{}}").asJsonObject })!!
        try {
            // Deletes and then leaves for the ranking tab at once. tab's own 100 rounds sleep
            // about 1 s in all, longer than the handler's 300 ms delay, so the failed answer comes
            // back after the switch.
            views(main.window.decorView).first { it.id == R.id.btn_delete }.performClick()
            tab(main, "랭킹")
            settle(30) { false }
            // Reaching this assertion means the failure did not throw, and the container holds the
            // ranking fragment.
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is GenreTabFragment)
        } finally {
            routes["mypage/set_mybook"] = delete
        }
    }

    @Test
    fun genreChipDayAndCategoryChangeTheLists() {
        val main = open()
        // shows only waits. If the titles never appear, settle returns after 300 rounds without
        // failing.
        fun shows(vararg titles: String) = settle { texts(main.window.decorView).let { t -> titles.all { it in t } } }
        tab(main, "랭킹")
        (visible(main, R.id.tabLayout) as TabLayout).getTabAt(4)!!.select()  // 장르
        shows("달빛 검객", "기다리면 무료 무림")
        tap(visible(main, R.id.genreChipGroup), "로맨스")
        shows("편의점 로맨스", "검은 장미의 복수")
        // Reads texts from the list itself, so the same title shown elsewhere on the screen does
        // not count.
        assertTrue("달빛 검객" !in texts(visible(main, R.id.recyclerView)))

        tab(main, "요일")
        (visible(main, R.id.tabLayout) as TabLayout).getTabAt(1)!!.select()  // 화
        shows("편의점 로맨스")
        assertTrue("달빛 검객" !in texts(main.window.decorView))

        tab(main, "완결")
        (visible(main, R.id.tab_layout) as TabLayout).getTabAt(1)!!.select()  // 단편
        shows("검은 장미의 복수")
        assertTrue("마지막 정류장" !in texts(main.window.decorView))
    }

    @Test
    fun aTitleOpensItsEpisodeList() {
        val main = open()
        tap(main.findViewById(R.id.home_news), "편의점 로맨스")
        val home = started(main)
        assertEquals(EpisodeWebtoonActivity::class.java.name, home.component?.className)
        // toString compares the id whatever type the extra was stored as.
        assertEquals("102", home.extras!!.get("extra_toon_idx").toString())
        tab(main, "완결")
        settle { "마지막 정류장" in texts(main.window.decorView) }
        tap(main.findViewById(R.id.container), "마지막 정류장")
        assertEquals("104", started(main).extras!!.get("extra_toon_idx").toString())
        // a popup, banner or quick-menu entry that moves to a title ("1"), as the server sends it: the episode list reads an int
        main.onMoveListener(com.google.gson.Gson().fromJson("""{"move": "1", "ref_idx": "101"}""", Popup::class.java))
        // getIntExtra returns the default -1 when the extra was put as a string, so 101 here shows
        // that the string ref_idx was converted to an int.
        assertEquals(101, started(main).getIntExtra("extra_toon_idx", -1))
    }

    @Test
    fun waitForFreeHotDealAndGiftBoxOpenFromTheMainScreen() {
        signIn()
        val main = open()
        // Move code 16 starts WaitForFreeActivity. Its intent is then built into a real activity
        // so the test can check what it lists.
        main.onMoveListener(Popup(move = "16"))
        val wait = started(main)
        assertEquals(WaitForFreeActivity::class.java.name, wait.component?.className)
        val waitScreen = Robolectric.buildActivity(WaitForFreeActivity::class.java, wait).setup().get()
        settle { "기다리면 무료 무림" in texts(waitScreen.window.decorView) }
        assertTrue("기다리면 무료 무림" in texts(waitScreen.window.decorView))
        assertTrue("달빛 검객" !in texts(waitScreen.window.decorView))

        // Codes 19 and 18 start web screens. Each started intent is built into its activity, whose
        // WebView must have loaded the paired path followed by a query string.
        for ((move, screen, path) in listOf(Triple("19", HotDealActivity::class.java, "hotdeal/list"),
                Triple("18", GiftBoxActivity::class.java, "gift/alarm"))) {
            main.onMoveListener(Popup(move = move))
            @Suppress("UNCHECKED_CAST")
            val page = Robolectric.buildActivity(screen as Class<android.app.Activity>, started(main)).setup().get()
            // single throws unless exactly one WebView is shown.
            val web = views(page.window.decorView).filterIsInstance<android.webkit.WebView>().single()
            assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("http://127.0.0.1:18080/$path?"))
        }
    }

    @Test
    fun tabRoutingAndLoginGate() {
        // No signIn here. Robolectric gives each test a fresh application, so the session
        // preferences start empty.
        val main = open()
        tab(main, "내서재")  // logged out: login, which then reopens the library (drawer code 119)
        val login = started(main)
        assertEquals(JoinAndLoginRenewActivity::class.java.name, login.component?.className)
        assertEquals(119, login.getIntExtra("extra_from_drawer_type", -1))
        main.binding.navigationDrawer.findViewById<View>(R.id.item_coupon).performClick()  // a guarded entry: login, code 113
        assertEquals(113, started(main).getIntExtra("extra_from_drawer_type", -1))
        // Each move code passed to switchFragment must leave its paired fragment in the container
        // after 50 settle rounds. The code is used as the assertion message, so a failure names
        // its pair.
        for ((move, fragment) in listOf("G" to GenreTabFragment::class, "7" to MainFragment::class, "10" to WebtoonListFragment::class,
                "8" to FinishCategoryFragment::class)) {
            main.switchFragment(move)
            settle(50) { false }
            assertTrue(move, fragment.isInstance(main.supportFragmentManager.findFragmentById(R.id.container)))
        }
    }

    @Test
    fun anEmptyRankingListSaysSoInsteadOfLoading() {
        @Suppress("UNCHECKED_CAST")
        val routes = Server::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableMap<String, Server.Handler>
        // The replacement answers the way the usual route does for the request's user, but with an
        // empty data array.
        val ranking = routes.put("webtoon/top100", Server.Handler { r -> server.ok(r.user()).apply { add("data", com.google.gson.JsonArray()) } })!!
        try {
            val main = open()
            tab(main, "랭킹")
            // The status view is read right after tab's 100 settle rounds, by which time the empty
            // answer has been handled.
            assertEquals(main.getString(R.string.ranking_status_empty), (visible(main, R.id.statusText) as TextView).text.toString())
        } finally {
            routes["webtoon/top100"] = ranking
        }
    }

    @Test
    fun aThreeCellListTakesASecondTitle() {
        // A bare AppCompatActivity hosts the adapter on its own, and visible() attaches its window
        // so the list lays out.
        val act = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().visible().get()
        val adapter = WebtoonListAdapter3(object : ClickCallback { override fun onCelectAt(position: Int) {} })
        val list = RecyclerView(act).apply { layoutManager = LinearLayoutManager(act); this.adapter = adapter }
        act.setContentView(list)
        // A one-item list is shown first, then a longer list with the same first item. The second
        // row must appear instead of the first list staying drawn.
        adapter.submitList(listOf(ResWebtoon(toon_idx = 101, title = "달")))
        settle(50) { false }
        adapter.submitList(listOf(ResWebtoon(toon_idx = 101, title = "달"), ResWebtoon(toon_idx = 102, title = "별")))
        settle(50) { false }
        // Reads the title text of the first two children in layout order.
        assertEquals(listOf("달", "별"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_title).text.toString() })
    }

    @Test
    @Config(qualifiers = "ldpi")
    fun opensOnALowDensityScreenWithItsWidthInDp() {
        val main = open()
        assertEquals(main.resources.configuration.screenWidthDp, main.mainViewModel.widthDp.value)
    }

    @Test
    fun homeBannerOnScreenIsReportedAsExposed() {
        val exposed = mutableListOf<String>()
        // The route records the banner parameter of each request. The list is shared with the
        // server's threads, hence the synchronized blocks.
        server.route({ r -> synchronized(exposed) { exposed += r.get("banner") }; Server.answer("0", "") }, "stat/banner_exposure")
        open()
        settle { synchronized(exposed) { exposed.isNotEmpty() } }
        // distinct allows the same banner to be reported more than once, but every report must
        // name main_104.
        assertEquals(listOf("main_104"), synchronized(exposed) { exposed.distinct() })
    }
}
