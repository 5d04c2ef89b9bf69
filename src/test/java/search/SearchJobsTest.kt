/*
 * Drives the search, cut-list, cut-detail and character screens through their real activities and
 * checks what they show, which activities they start and the counts the server records. Each test
 * builds an activity with setup(), acts on its views, then polls with until while network answers
 * land. The next started activity is taken from the shadow application and built by hand to follow
 * the user onward. startProviders runs before every test so providers, network and ids are in
 * place.
 */
package search

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cutlist.CutListFragment
import app.cutlist.EpisodeListFragment
import com.google.android.material.chip.Chip
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResTag
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.main.cut.CutListActivity
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server
import java.time.Duration
import server.routes.Searches

/** The search screen's and the cut pages' jobs as a user runs them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own server, stopped again
     * in stop().
     */
    private val server = Server.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before fun providers() = host.AndroidHost.startProviders()
    @After fun stop() = server.stop()

    private fun until(condition: () -> Boolean) {
        // Each of 1500 rounds moves the main looper's clock 10 ms, running delayed tasks that come
        // due, then sleeps 10 ms for background threads. That is about 15 s of clock and 15 s of
        // real time before error throws IllegalStateException.
        repeat(1500) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); if (condition()) return; Thread.sleep(10) }
        error("not reached")
    }

    /**
     * The tag extra is added only when given, and setup() takes the activity through create, start
     * and resume. Waiting for three children in layoutTagContainer keeps every test from acting
     * before the tag chips are laid out.
     */
    private fun search(extra: ResTag? = null) = Robolectric.buildActivity(SearchActivity::class.java,
        Intent(app, SearchActivity::class.java).apply { extra?.let { putExtra("extra_tag", it) } }).setup().get()
            .also { a -> until { a.binding.layoutTagContainer.childCount == 3 } }

    private fun SearchActivity.type(text: String) { binding.editSearch.setText(text); binding.btnSearch.performClick() }

    private fun RecyclerView.clickRow(text: String) {
        // Only rows currently attached as children are searched. FIND_VIEWS_WITH_TEXT matches a
        // TextView whose text contains the string, ignoring case, so part of a title finds its
        // row.
        until { (0 until childCount).any { getChildAt(it).findViewWithText(text) } }
        (0 until childCount).map { getChildAt(it) }.first { it.findViewWithText(text) }.performClick()
    }

    private fun View.findViewWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /**
     * Takes the next started activity's intent off the shadow application's queue, so each call
     * returns a different one.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Test fun aWordNothingMatchesShowsTheEmptyStateAndABlankBoxSendsNothing() {
        val a = search()
        a.type("없는제목")
        until { a.binding.layoutNoResult.visibility == View.VISIBLE }
        val shown = a.binding.txtCntResult.text.toString()
        // Whitespace only: the screen must not search, so the keyword and the result count read
        // before it stay as they were.
        a.type("   ")
        // Runs whatever the click posted before the two checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("없는제목", a.keyword)
        assertEquals(shown, a.binding.txtCntResult.text.toString())
    }

    private fun SearchActivity.chip(text: String) =
        (0 until binding.layoutTagContainer.childCount).map { binding.layoutTagContainer.getChildAt(it) as Chip }.first { it.text == text }

    @Test fun aTagChipListsThatTagsTitlesAndIsCounted() {
        val a = search()
        a.chip("#로맨스").performClick()
        until { a.binding.recyclerviewTagResult.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, a.binding.layoutResultTag.visibility)
        // The statistics call completes after the list appears, so its count is polled; the key is
        // the tag without its #.
        until { Searches.tagStats["로맨스"] == 1 }
    }

    @Test fun aResultOpensItsEpisodeListAndTheClickIsCounted() {
        val a = search()
        a.type("고양이")
        a.binding.recyclerviewWebtoon.clickRow("달려라 고양이")
        val intent = next()
        assertEquals(EpisodeWebtoonActivity::class.java.name, intent.component?.className)
        assertEquals(103, intent.getIntExtra("extra_toon_idx", 0))
        // The click count is keyed by toon index and keyword joined by a colon, 103 and 고양이 here.
        until { Searches.clickStats["103:고양이"] == 1 }
    }

    @Test fun aCutOpensItsDetailAndPreviousNextWalkTheList() {
        val list = Robolectric.buildActivity(CutListActivity::class.java, Intent(app, CutListActivity::class.java)).setup().get()
        until { list.supportFragmentManager.fragments.any { it is CutListFragment } }
        list.supportFragmentManager.fragments.filterIsInstance<CutListFragment>().first().binding.recyclerView.clickRow("월하")
        val intent = next()
        assertEquals(CutDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(CutDetailActivity::class.java, intent).setup().get()
        // cutList[1] is the slot this test reads as the cut on screen.
        fun shown() = detail.cutList[1]?.cut_idx
        until { shown() == "2" && detail.binding!!.titleText.text.startsWith("달빛 검객") }
        // Cut 2 is the first of the list, so the previous button is invisible while still keeping
        // its space.
        assertEquals(View.INVISIBLE, detail.binding!!.prevButton.visibility)
        // Next twice walks 2 → 3 → 4, then previous steps back to 3; each click waits for its cut
        // before the next click.
        detail.binding!!.nextButton.performClick()
        until { shown() == "3" }
        detail.binding!!.nextButton.performClick()
        until { shown() == "4" }
        detail.binding!!.prevButton.performClick()
        until { shown() == "3" }
    }

    @Test fun aCharacterOpensItsPageWithTheServersDataAndWalksItsCuts() {
        val list = Robolectric.buildActivity(CutListActivity::class.java,
            Intent(app, CutListActivity::class.java).putExtra("extra_start_with_character", true)).setup().get()
        until { list.supportFragmentManager.fragments.any { it is EpisodeListFragment } }
        list.supportFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().first().binding!!.recyclerView.clickRow("월하")
        val intent = next()
        assertEquals(CharacterDetailActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(CharacterDetailActivity::class.java, intent).setup().get()
        fun shown() = page.binding!!.descriptionText.text.toString()
        until { page.binding!!.textCharacterName.text == "월하" && shown() == "보름달 아래 첫 검" }
        page.binding!!.vNext.performClick()
        until { shown() == "그믐달의 결투" }
        page.binding!!.vPrev.performClick()
        until { shown() == "보름달 아래 첫 검" }
    }

    @Test fun aCharacterCutThatCannotBeLoadedSaysSo() {
        val list = Robolectric.buildActivity(CutListActivity::class.java,
            Intent(app, CutListActivity::class.java).putExtra("extra_start_with_character", true)).setup().get()
        until { list.supportFragmentManager.fragments.any { it is EpisodeListFragment } }
        list.supportFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().first().binding!!.recyclerView.clickRow("월하")
        val page = Robolectric.buildActivity(CharacterDetailActivity::class.java, next()).setup().get()
        until { page.binding!!.descriptionText.text.toString() == "보름달 아래 첫 검" }
        server.stop()  // the server can't be reached
        page.binding!!.vNext.performClick()
        // The failed load must show the dialog tagged COMMON_DIALOG_UNCANCEL, whose extra_title
        // argument carries the cut_load_error string.
        until { page.supportFragmentManager.findFragmentByTag("COMMON_DIALOG_UNCANCEL") != null }
        assertEquals(app.getString(R.string.cut_load_error),
            page.supportFragmentManager.findFragmentByTag("COMMON_DIALOG_UNCANCEL")!!.arguments?.getString("extra_title"))
    }

    /** A typed "#tag" searches tag names only, hides the title section and marks its chip; a tag handed over by another
     *  screen searches at once, and a tag without titles says so. */
    @Test fun hashKeywordsAndHandedOverTags() {
        val a = search()
        a.type("#고양이")
        until { a.binding.recyclerviewTag.adapter?.itemCount == 1 }
        assertEquals(View.GONE, a.binding.txtResultWebtoon.visibility)
        // The chip for the typed tag is told apart by its white text colour.
        assertEquals(app.getColor(R.color.color_white), a.chip("#고양이").currentTextColor)
        // A second activity, handed a ResTag in extra_tag: the tag name with # in front must
        // appear in the search box without any typing.
        val b = search(ResTag("빈태그", "T", "9", "", "home"))
        until { b.binding.txtNoResultTagSearch.visibility == View.VISIBLE }
        assertEquals("#빈태그", b.binding.editSearch.text.toString())
    }
}
