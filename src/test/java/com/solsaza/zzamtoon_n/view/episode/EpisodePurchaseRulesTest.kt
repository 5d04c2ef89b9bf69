/*
 * Calls EpisodeBaseViewModel directly, built from the repository of the app's generated component,
 * against a Server started once for the class. The steps share one user and build on each other: a
 * refused two-episode purchase, an accepted one-episode purchase, the episode list showing what is
 * owned, and adding the title to favourites. Each request answers through LiveData, so every step
 * waits for its value before asserting.
 */
package com.solsaza.zzamtoon_n.view.episode

import android.content.Context
import app.di.AppComponent
import app.di.SolsazaApplication
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.episode.viewmodel.EpisodeBaseViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Server

/** The episode list's server calls, made by its view model through the app's API against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EpisodePurchaseRulesTest {
    companion object {
        lateinit var server: Server

        @BeforeClass @JvmStatic fun up() { server = Server.start(0) }

        @AfterClass @JvmStatic fun down() = server.stop()
    }


    @Test
    fun buyingTakesTheCoinsOnlyWhenTheyAreEnoughAndTheListShowsWhatIsOwned() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.device()
        val user = server.users["reader@zzamtoon.test"]!!
        user.coin = 4
        app.getSharedPreferences(app.getString(R.string.preferences_name), Context.MODE_PRIVATE).edit()
            .putString("secret", server.signIn(user)).commit()
        // The repository comes from the app's own component, so requests go through the app's
        // network setup.
        val vm = EpisodeBaseViewModel(((app as SolsazaApplication).generatedComponent() as AppComponent).repositoryProvider.get())

        // two episodes at 3 coins each with 4 coins: refused, nothing taken
        vm.requestPurchaseSelectedEpisodes(101, "1002, 1003", false, true)
        host.AndroidHost.waitFor("no answer from the server") { vm.purchaseResultData.value != null }
        // 2 × 3 = 6 coins needed against 4 held, hence 403.
        assertEquals("403", vm.purchaseResultData.value!!.resultCode)
        assertEquals(4, user.coin)

        // A single episode costs 3, so 4 − 3 leaves 1.
        vm.requestPurchaseSelectedEpisodes(101, "1002", false, true)
        // The value still holds the earlier 403 answer, so the wait is on result code 0, not on
        // non-null.
        host.AndroidHost.waitFor("no answer from the server") { vm.purchaseResultData.value!!.resultCode == "0" }
        assertEquals(1, user.coin)
        // Loading is reported as finished once the purchase answer arrives.
        assertEquals(false, vm.loadingState.value)

        vm.requestEpisodeData(101, "N", null, "", "0")
        host.AndroidHost.waitFor("no answer from the server") { vm.episodeData.value != null }
        val episodes = vm.episodeData.value!!.data!!.episode!!
        // Only the first episode is free.
        assertEquals(listOf("Y", "N", "N"), episodes.map { it.free_yn })
        // Only 1002, bought above, is owned; 1003 stays unowned after the refused purchase.
        assertEquals(listOf("N", "Y", "N"), episodes.map { it.own_yn })

        vm.requestEpisodeFavoriteChange(101, "I")
        host.AndroidHost.waitFor("no answer from the server") { vm.bookmarkData.value != null }
        // The server's favourite set now holds exactly this title.
        assertEquals(setOf("101"), user.favorites)
    }
}
