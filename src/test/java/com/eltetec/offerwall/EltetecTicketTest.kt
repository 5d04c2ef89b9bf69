/*
 * Follows a coupon exchange through four ticket activities, each built by hand from the Intent the
 * previous one started, because Robolectric records started activities without launching them.
 * After init with this publisher value, startEltetecOfferwallActivity opens the ticket list. The
 * point balance is checked at both ends: 1,000 before the exchange and 500 after, with the coupon
 * kept in the box in between.
 */
package com.eltetec.offerwall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketActivity
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketAuthResultActivity
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponDetailActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** Points for a coupon, as the SDK opens its ticket screens for a ticket publisher (init, then the offerwall):
 *  the list shows the stand-in's coupons and the user's points; exchanging one takes its points, shows the coupon number and keeps the coupon in the box. */
@RunWith(RobolectricTestRunner::class)
class EltetecTicketTest {
    private val server = Server.start(0)
    /**
     * Read once and shared, because next(null) looks for intents started from the application.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After fun stop() = server.stop()

    /**
     * 600 ms of looper time, past the half-second tap window, plus a 20 ms sleep for the server
     * thread.
     */
    private fun idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); Thread.sleep(20) }

    /**
     * Up to 150 rounds; it stops checking once the condition holds but never fails by itself.
     */
    private fun until(check: () -> Boolean) = repeat(150) { if (!check()) idle() }

    /**
     * Returns the next intent started from the given activity, or from the application when from
     * is null. The first non-null result is kept because each read removes it, and if none ever
     * appears the !! throws.
     */
    private fun next(from: Activity?): Intent {
        var intent: Intent? = null
        until { intent = intent ?: if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    @Test fun aCouponIsExchangedForPoints() {
        host.AndroidHost.device()  // the ad id's source
        EltetecOfferwall.getInstance().init(app, "910693", "reader9")
        // Started from the application context, so the intent is found in the application's queue.
        EltetecOfferwall.getInstance().startEltetecOfferwallActivity(app)
        val open = next(null)
        assertEquals(EltetecKtTicketActivity::class.java.name, open.component!!.className)
        val list = Robolectric.buildActivity(EltetecKtTicketActivity::class.java, open).setup().get()
        val coupons = list.findViewById<RecyclerView>(R.id.eltetec_recycler)
        until { (coupons.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, coupons.adapter!!.itemCount)  // the left tab: coupons (the right one holds mobile coupons)
        assertEquals("1,000 코인", list.findViewById<TextView>(R.id.eltetec_point).text.toString())

        // A manual layout makes the adapter create view holders, so position 0 can be found and
        // clicked.
        coupons.measure(0, 0); coupons.layout(0, 0, 1080, 1920)
        coupons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.eltetec_container).performClick()
        // The coupon detail is built from the intent the list just started.
        val detail = Robolectric.buildActivity(EltetecKtTicketCouponDetailActivity::class.java, next(list)).setup().get()
        val name = detail.findViewById<TextView>(R.id.eltetec_name)
        until { name.text.isNotEmpty() }
        assertEquals("짬툰 코인 100개 교환권", name.text.toString())
        // Moves the clock past the tap window before the confirm tap.
        idle()
        // The terms box is checked before confirming, as the exchange needs.
        detail.findViewById<CheckBox>(R.id.eltetec_coupon_term).isChecked = true
        detail.findViewById<View>(R.id.eltetec_confirm).performClick()
        val done = Robolectric.buildActivity(EltetecKtTicketAuthResultActivity::class.java, next(detail)).setup().get()
        // The pattern fixes the coupon number's prefix and suffix and allows any four digits in
        // the middle.
        assertTrue(done.findViewById<TextView>(R.id.eltetec_coupon_num).text.matches(Regex("0101-\\d{4}-0001")))

        // The box activity reuses the list's intent with its class switched, so it gets the same
        // extras.
        val box = Robolectric.buildActivity(EltetecKtTicketCouponBoxActivity::class.java, Intent(open).setClass(app, EltetecKtTicketCouponBoxActivity::class.java)).setup().get()
        val kept = box.findViewById<RecyclerView>(R.id.eltetec_recycler)
        until { kept.adapter != null }
        assertEquals(2, kept.adapter!!.itemCount)  // its header and the coupon
        val again = Robolectric.buildActivity(EltetecKtTicketActivity::class.java, Intent(open)).setup().get()
        // A new list activity fetches the balance again; waiting for it to start with 500 shows
        // that the coupon's 500 points were taken.
        until { again.findViewById<TextView>(R.id.eltetec_point).text.startsWith("500") }
        assertEquals("500 코인", again.findViewById<TextView>(R.id.eltetec_point).text.toString())
    }
}
