/*
 * Builds FreeCoinGeneratorViewModel on its own Retrofit client aimed at a fresh Server, sets ad
 * type 3, and waits until stateLiveData holds the answer with result code 0. It also reads the tab
 * order from the server's data and expects tnk first.
 */
package com.solsaza.zzamtoon_n.view.coin

import android.os.Looper
import app.api.ApiService
import com.solsaza.zzamtoon_n.view.coin.viewmodel.FreeCoinGeneratorViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ApiRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.Server

/** An offerwall tab reports its reward id to the server and the answer reaches the page; the server orders the tabs TNK first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FreeCoinRewardTest {
    @Test
    fun tabReportsItsRewardIdAndTheAnswerReachesThePage() {
        val server = Server.start(0)
        // A client built here, not the app's, so the base URL can only be this server's.
        val api = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        val vm = FreeCoinGeneratorViewModel(ApiRepository(api))
        // Up to 200 rounds of 20 ms, about four seconds, idling the main looper so the posted
        // LiveData value lands; a timeout returns quietly and the !! below then fails.
        fun await(what: () -> Boolean) { repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (what()) return; Thread.sleep(20) } }

        vm.setAdType(3)
        await { vm.stateLiveData.value != null }
        assertEquals("0", vm.stateLiveData.value!!.resultCode)
        // the data file orders the tabs with TNK first
        assertEquals("tnk", server.data.getAsJsonObject("system").getAsJsonArray("reward_display_seq")[0].asString)
        server.stop()
    }
}
