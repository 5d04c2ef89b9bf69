package com.eltetec.offerwall

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.eltetec.offerwall.core.CheckInViewModel
import com.eltetec.offerwall.core.OfferwallViewModel3
import com.eltetec.offerwall.core.UserInfo2
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** Check-in with the event the offer list names: once a day it saves points (listed in the point history), a second time the server's refusal comes back. */
@RunWith(RobolectricTestRunner::class)
class EltetecCheckInTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    private fun <T> await(data: LiveData<T>): T {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); data.value?.let { return it }; Thread.sleep(20) }
        throw AssertionError("no answer from the ad server")
    }

    @Test fun checkInOnceADaySavesPoints() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserInfo2("910000", "reader10")
        val list = OfferwallViewModel3(app)
        list.requestOfferList(app, user, null)
        val event = await(list.offerListData).meta.checkIn
        val first = CheckInViewModel(app)
        first.checkIn(app, user, event)
        assertEquals("출석 완료! 100 코인 적립", await(first.checkInData).messages.success)
        val second = CheckInViewModel(app)
        second.checkIn(app, user, event)
        assertEquals("오늘은 이미 출석했습니다.", await(second.errorEvent).message)

        val history = Robolectric.buildActivity(EltetecKtTicketHistoryActivity::class.java,
            Intent(app, EltetecKtTicketHistoryActivity::class.java).putExtra(UserInfo2.EXTRA_NAME, user)).setup().get()
        val entries = history.findViewById<RecyclerView>(R.id.eltetec_recycler)
        repeat(100) { if (entries.adapter == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(1, entries.adapter!!.itemCount)
        assertEquals("1,100", history.findViewById<TextView>(R.id.eltetec_point).text.split(" ")[0])
    }
}
