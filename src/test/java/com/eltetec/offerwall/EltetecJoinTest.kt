package com.eltetec.offerwall

import android.os.Looper
import androidx.lifecycle.LiveData
import com.eltetec.offerwall.core.OfferwallPrefs
import com.eltetec.offerwall.core.OfferwallViewModel
import com.eltetec.offerwall.core.UserInfo2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** Joining an ad posts to the ad server and opens its landing page; completion needs the join first. */
@RunWith(RobolectricTestRunner::class)
class EltetecJoinTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    private fun <T> await(data: LiveData<T>): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer from the ad server")
    }

    @Test fun joinThenCompleteAnAd() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserInfo2("910000", "reader1")
        val vm = OfferwallViewModel(app)
        vm.requestComp(app, user, "ELT002")
        assertEquals(3, await(vm.errorLive).code)
        vm.requestAttp(app, user, "ELT001")
        assertEquals("http://127.0.0.1/eltetec/landing/ELT001", await(vm.attpResult).url)
        vm.requestComp(app, user, "ELT001")
        assertEquals("ELT001", await(vm.compResult).appKey)
        assertTrue(OfferwallPrefs.getInstance().getAdCompletedAppKeys(app).contains("ELT001"))
    }
}
