/*
 * Starts EpisodeWebtoonActivity with the extras a title tile passes and checks it against a local
 * Server. The checks cover the episode rows, the favourite reaching the user's favourites, buying
 * a paid episode with coins or being sent to PurchaseHybridActivity, and tip dialogs not returning
 * after recreation. One server serves the whole class. Before each test the providers are started,
 * the user's purchases are cleared and the server's secret for that user is written to the app
 * preferences, so every test starts as the same user with nothing bought.
 */
package com.solsaza.zzamtoon_n.view.episode

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.cutlist.ButtonClickListener
import app.dialog.MessageDialogFragment
import app.dialog.RentTipDialog
import app.episode.EpisodeListAdapter
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Server

/** The episode list as a title's tile starts it, against the stand-in server: favourite, buying with coins, opening the viewer. */
@RunWith(RobolectricTestRunner::class)
class EpisodeListJobsTest {
    companion object {
        lateinit var server: Server

        /**
         * Started once for the class; per-test state is reset in signIn instead.
         */
        @BeforeClass @JvmStatic fun up() { server = Server.start(0) }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val user get() = server.users["reader@zzamtoon.test"]!!

    @Before fun signIn() {
        host.AndroidHost.startProviders()
        // Without this, an episode bought in an earlier test would show as already paid.
        user.purchases.clear()
        // commit writes synchronously, so the secret is stored before the activity starts.
        app.getSharedPreferences(app.getString(R.string.preferences_name), Context.MODE_PRIVATE).edit()
            .putString("secret", server.signIn(user)).commit()
    }


    /**
     * Position 0 holds the favourite button, so more than one item means episodes have arrived
     * before the controller is returned.
     */
    private fun start(): ActivityController<EpisodeWebtoonActivity> {  // as app.genre.HomeEventHandler builds it
        val intent = Intent(app, EpisodeWebtoonActivity::class.java).putExtra("extra_toon_idx", 101)
            .putExtra("extra_toon_title", "달빛 검객").putExtra("extra_toon_bridge", "E")
        val screen = Robolectric.buildActivity(EpisodeWebtoonActivity::class.java, intent).setup()
        host.AndroidHost.waitFor { (screen.get().recyclerView?.adapter?.itemCount ?: 0) > 1 }
        return screen
    }

    private fun open(): EpisodeWebtoonActivity = start().get()

    /**
     * A RecyclerView creates holders only during layout, so measuring and laying out at 1080x1920
     * is needed before findViewHolderForAdapterPosition can return the row; the !! fails if the
     * row is not laid out.
     */
    private fun row(act: EpisodeWebtoonActivity, pos: Int) = act.recyclerView!!.run {
        measure(0, 0); layout(0, 0, 1080, 1920)  // a frame passes
        findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * The dialog fragment is shown asynchronously, so the tag is awaited before the end button is
     * clicked as the confirm.
     */
    private fun pressOk(act: EpisodeWebtoonActivity, tag: String) {
        host.AndroidHost.waitFor { act.supportFragmentManager.findFragmentByTag(tag) != null }
        (act.supportFragmentManager.findFragmentByTag(tag) as MessageDialogFragment).binding!!.endButton.performClick()
    }

    @Test
    fun theListShowsTheEpisodesAndTheFavouriteStays() {
        val act = open()
        // Four items: the favourite row at 0, a free episode at 1, and paid episodes at 2 and 3.
        assertEquals(4, act.recyclerView!!.adapter!!.itemCount)
        assertEquals(app.getString(R.string.episode_coin_free), row(act, 1).findViewById<TextView>(R.id.txt_episode_coin).text)
        row(act, 0).findViewById<android.view.View>(R.id.favorite_button).performClick()
        host.AndroidHost.waitFor { user.favorites.contains("101") }
        // open() starts a fresh activity, so the selected state there comes from the server, not
        // from the click on the first screen.
        assertTrue(row(open(), 0).findViewById<android.view.View>(R.id.favorite_button).isSelected)
        row(open(), 0).findViewById<android.view.View>(R.id.favorite_button).performClick()
        host.AndroidHost.waitFor { !user.favorites.contains("101") }

        row(act, 1).performClick()  // a free episode opens in the viewer
        val next = shadowOf(act).nextStartedActivity
        assertEquals(WebviewViewerActivity::class.java.name, next.component!!.className)
        assertEquals("1001", next.getStringExtra("extra_art_idx"))
    }

    @Test
    fun aPaidEpisodeIsBoughtWithCoinsOrTheCoinShopIsOffered() {
        // Worked numbers: 4 coins less the 3 for the episode at row 2 leaves 1, too few for the 3
        // the episode at row 3 costs, so the balance stays at 1.
        user.coin = 4
        val act = open()
        row(act, 2).performClick()
        pressOk(act, "COMMON_DIALOG")
        host.AndroidHost.waitFor { user.coin == 1 }
        host.AndroidHost.waitFor { row(act, 2).findViewById<TextView>(R.id.txt_episode_coin).text == app.getString(R.string.episode_coin_paid_already) }

        row(act, 3).performClick()  // 3 coins with 1 left
        pressOk(act, "COMMON_DIALOG")
        // The dialog tagged COMMON_DIALOG_UNCANCEL follows the refusal, and its confirm is what
        // starts PurchaseHybridActivity.
        pressOk(act, "COMMON_DIALOG_UNCANCEL")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, user.coin)
        assertEquals(PurchaseHybridActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTipOverTheListClosesWhenTheScreenIsRecreated() {
        // start() keeps the controller so the same screen can be recreated.
        val screen = start()
        val adapter = screen.get().recyclerView!!.adapter as EpisodeListAdapter
        // Built and clicked directly rather than through a tap on the row; it shows the fragment
        // tagged EPISODE_TOOLTIP_GIFT.
        ButtonClickListener(adapter, 3).onClick(row(screen.get(), 1))  // the gift tip beside an episode
        // the free ticket's rent tip, as app.cutlist.FreeTicketClickListener shows it
        RentTipDialog(row(screen.get(), 1), 0).show(screen.get().supportFragmentManager, "EPISODE_TOOLTIP")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("EPISODE_TOOLTIP_GIFT") != null)
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("EPISODE_TOOLTIP") != null)
        // recreate rebuilds the activity as a configuration change does, and neither tip fragment
        // may be restored with it.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("EPISODE_TOOLTIP_GIFT"))
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("EPISODE_TOOLTIP"))
    }
}
