/*
 * Each test has its own Server, and host.AndroidHost.playServices() runs when the test instance is
 * built. openList stores an advertising id and adds OhcChargeFragment with its arguments (member
 * id, the reader's idx with a suffix as etc2, and empty etc3, age and gender) to an
 * AppCompatActivity. It then waits until the pager has an adapter. The fragment leaves what it
 * loaded in shared preferences ("eventList", "design") and DbHelper tables, which later steps
 * read. Started activities are only recorded by Robolectric, so start builds each one from its
 * intent with the app theme.
 */
package com.zalnomex.ohccharge

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import server.Server
import java.time.Duration

/** The "ohc" tab: the list from the stand-in server in its tabs, join and reward, results, the inquiry form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OhcChargeTest {
    private val server = Server.start(0)
    private val app = RuntimeEnvironment.getApplication().also { host.AndroidHost.playServices() }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls up to 300 rounds, idling the main looper and sleeping 20 ms each time, so server
     * answers arriving on other threads can land.
     */
    private fun await(what: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (what()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    /**
     * Returns the message of the latest AlertDialog, or null when none has been shown.
     */
    private fun dialogText() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /** The host's way: the fragment with its arguments in the container with id 2131362653. */
    private fun openList(): AppCompatActivity {
        // the device's advertising id (Play services is not on the test device)
        app.getSharedPreferences("adInfo", 0).edit().putString("ADID", "38400000-8cf0-11bd-b23e-10b96e40000d").commit()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(com.solsaza.zzamtoon_n.R.style.AppTheme) }.setup().get()
        host.setContentView(FrameLayout(host).apply { id = R.id.container })
        val fragment = OhcChargeFragment().apply {
            arguments = Bundle().apply { putString("mId", "m1"); putString("etc2", server.users["reader@zzamtoon.test"]!!.idx + "_짬툰"); putString("etc3", ""); putString("age", ""); putString("gender", "") }
        }
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // begins.
        host.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        await { host.findViewById<ViewPager>(R.id.pager_content).adapter != null }
        return host
    }

    private fun <T : android.app.Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).also { it.get().setTheme(com.solsaza.zzamtoon_n.R.style.AppTheme) }.setup().get()

    @Test
    fun listShowsTheServersOffersInTheirTabs() {
        val host = openList()
        val tabs = host.findViewById<TabLayout>(R.id.layout_tab)
        assertEquals(listOf("전체", "설치형", "참여형"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = host.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(3 + 1, list.adapter!!.itemCount)   // the iOS-only offer is left out; the footer row follows
        val pref = host.getSharedPreferences("eventList", 0)
        // The stored "secondList" includes offer 101 and leaves out 102.
        assertTrue(pref.getString("secondList", "")!!.contains("\"eId\":\"101\"") && !pref.getString("secondList", "")!!.contains("\"102\""))
    }

    @Test
    fun joinRecordsTheEventOpensTheLandingAndTheCallbackRewards() {
        val host = openList()
        val list = host.findViewById<RecyclerView>(R.id.recyclerview)
        // Laying the list out gives row 0 a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 480, 3000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The row starts its activity through the application context, so the intent is read from
        // the application's shadow.
        val open = shadowOf(app).nextStartedActivity
        assertEquals("101", open.getStringExtra("eId"))
        val dialog = start(EventDialog::class.java, open)
        dialog.findViewById<Button>(R.id.joinBtn).performClick()
        // The join answers asynchronously. peekNextStartedActivity checks the queue without
        // consuming, leaving the intent for the next line.
        await { shadowOf(app).peekNextStartedActivity() != null }
        val landing = shadowOf(app).nextStartedActivity
        assertEquals(EventWebviewActivity::class.java.name, landing.component!!.className)
        assertEquals("https://play.example/store/apps/details?id=com.example.puzzle", landing.getStringExtra("url"))
        // Joining records 101 in the cpi_event table before any reward is paid.
        assertEquals(listOf("101"), DbHelper(app).getEvent("cpi_event"))
        // the app is installed now: the "확인하기" button commits the join and the reward is recorded
        val main = ComponentName("com.example.puzzle", "com.example.puzzle.Main")
        // Registering a launcher activity for the package makes the package manager report the
        // offer's app as installed.
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // A copy of the first intent with the "eventBtn" extra opens the dialog in its check mode.
        val check = start(EventDialog::class.java, Intent(open).putExtra("eventBtn", "확인하기"))
        check.findViewById<Button>(R.id.joinBtn).performClick()
        await { dialogText()?.startsWith("리워드") == true }
        assertEquals("리워드 지급되었습니다.", dialogText())
        // The reward adds 300 coins to the reader's 30, and 101 moves into cpi_result.
        assertEquals(30 + 300, server.users["reader@zzamtoon.test"]!!.coin)
        assertEquals(listOf("101"), DbHelper(app).getEvent("cpi_result"))
        // the participation results list it
        val results = start(FabActivity::class.java, Intent())
        await { results.findViewById<RecyclerView>(R.id.resultrecyclerview).adapter?.itemCount == 1 }
    }

    @Test
    fun moveToTopOnAGridListGoesBackToTheFirstRow() {
        val host = openList()
        // the same design with grid rows
        val pref = host.getSharedPreferences("design", 0)
        // Rewrites the stored design from basic to grid banners, so the page created next lays out
        // its list as a grid.
        pref.edit().putString("design", pref.getString("design", "")!!.replace("\"bannerType\":\"basic\"", "\"bannerType\":\"grid\"")).commit()
        val page = com.zalnomex.ohccharge.fragment.FirstFragment()
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(com.solsaza.zzamtoon_n.R.style.AppTheme) }.setup().get()
        other.setContentView(FrameLayout(other).apply { id = R.id.container })
        other.supportFragmentManager.beginTransaction().add(R.id.container, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(list.layoutManager is androidx.recyclerview.widget.GridLayoutManager)
        // A 300-pixel-high layout makes scrolling to row 3 move the first visible row away from 0.
        list.measure(0, 0); list.layout(0, 0, 480, 300)
        list.scrollToPosition(3)
        page.requireView().findViewById<android.view.View>(R.id.moveTopBtn).performClick()
        // A second layout applies the scroll that the button requested before the position is
        // read.
        list.measure(0, 0); list.layout(0, 0, 480, 300)
        assertEquals(0, (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun inquiryFormChecksItsFieldsAndPosts() {
        // The list is opened first only for what it stores, such as the advertising id and
        // preferences.
        openList()
        // An inquiry_event row for 102 exists before the form is sent, and a successful post
        // removes it.
        DbHelper(app).insert("inquiry_event", "102", "뉴스레터 구독하기")
        val form = start(InquiryInsert::class.java, Intent().putExtra("eId", "102").putExtra("eventName", "뉴스레터 구독하기"))
        fun fill(phone: String) {
            form.findViewById<EditText>(R.id.userNameEdit).setText("홍길동")
            form.findViewById<EditText>(R.id.emailEdit).setText("hong@example.com")
            form.findViewById<EditText>(R.id.phoneEdit).setText(phone)
            form.findViewById<EditText>(R.id.contentEdit).setText("적립이 안 됐어요")
            form.findViewById<Button>(R.id.insertBtn).performClick()
        }
        fill("010-1234")
        // An eight-digit number is refused with the must-be-11-digits message, and nothing is
        // posted.
        assertEquals("휴대폰번호는 11자리입니다.", dialogText())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11))
        fill("01012345678")
        await { dialogText() == "문의가 완료 되었습니다." }
        assertEquals(emptyList<String>(), DbHelper(app).getEvent("inquiry_event"))
    }

    @Test
    fun deleteByDateDropsOnlyRowsOlderThanTheDays() {
        val db = DbHelper(app)
        // error_event gets rows 1 and 2, and cpi_event gets row 1.
        db.insert("error_event", "1", ""); db.insert("cpi_event", "1", ""); db.insert("error_event", "2", "")
        // rows "1" were recorded two days ago
        for (t in listOf("error_event", "cpi_event")) db.writableDatabase.execSQL("UPDATE $t SET date = date - 172800000 WHERE eId = '1'")
        // Worked case: with a 1-day limit, error_event drops row 1, which is two days old, and
        // keeps row 2. With a 3-day limit, cpi_event keeps its two-day-old row 1.
        db.deleteDate("error_event", 1)
        db.deleteDate("cpi_event", 3)
        assertEquals(listOf("2"), db.getEvent("error_event"))
        assertEquals(listOf("1"), db.getEvent("cpi_event"))
    }
}
