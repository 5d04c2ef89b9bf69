/*
 * Exercises the contact activity in two ways. The first test walks its form fragment through
 * validation. Each register tap shows a toast for the first thing still missing, first the inquiry
 * type and then the content, until a complete form with consent is posted and the server's
 * acceptance toast appears. The second test first joins and completes an ad through
 * OfferwallViewModel, then checks that the activity's second pager page lists exactly that ad.
 */
package com.eltetec.offerwall

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.eltetec.offerwall.core.ContactFragment
import com.eltetec.offerwall.core.HistoryFragment
import com.eltetec.offerwall.core.OfferwallViewModel
import com.eltetec.offerwall.core.UserInfo2
import com.eltetec.offerwall.ui.contact.EltetecContactActivity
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
import org.robolectric.shadows.ShadowToast
import server.Server

/** The inquiry screen as EltetecOfferwall opens it: an empty field is refused, a filled form is sent to the stand-in ad server; its history tab lists the completed ads. */
@RunWith(RobolectricTestRunner::class)
class EltetecInquiryTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    /**
     * Advances the main looper one second, which runs queued work and also moves the clock past
     * the half-second tap window before the next click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test fun anEmptyFieldIsRefusedAFilledFormIsSent() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EltetecContactActivity::class.java).putExtra(UserInfo2.EXTRA_NAME, UserInfo2("910000", "reader5"))
        val screen = Robolectric.buildActivity(EltetecContactActivity::class.java, intent).setup().visible().get()
        idle()
        // The form is the first ContactFragment held by the activity's fragment manager; its
        // fields are looked up under its view, not the activity's.
        val form = screen.supportFragmentManager.fragments.filterIsInstance<ContactFragment>().first()
        val view = form.requireView()
        val register = view.findViewById<View>(R.id.eltetec_contact_reg)
        register.performClick()
        // With nothing filled in, the inquiry type is checked before any text field.
        assertEquals("문의 유형을 선택해 주세요.", ShadowToast.getTextOfLatestToast())

        // Picks an inquiry type through the fragment's selection listener directly, without
        // opening the picker.
        ContactFragment.getSelectionListener(form).onTextSelected("기타 문의")
        view.findViewById<EditText>(R.id.eltetec_edit_contact_name).setText("김독자")
        view.findViewById<EditText>(R.id.eltetec_edit_contact_phone).setText("01012345678")
        view.findViewById<EditText>(R.id.eltetec_edit_contact_email).setText("reader5@zzamtoon.test")
        idle()
        register.performClick()
        // Name, phone and e-mail are now filled, so the next refusal is for the empty content
        // field.
        assertEquals("문의 내용을 입력해 주세요.", ShadowToast.getTextOfLatestToast())

        view.findViewById<EditText>(R.id.eltetec_edit_contact_content).setText("포인트가 적립되지 않았어요.")
        val consent = view.findViewById<AppCompatCheckBox>(R.id.eltetec_check_contact_term)
        assertTrue("the consent the form asks for is shown", consent.isShown)
        consent.isChecked = true
        idle()
        register.performClick()
        // Sending is asynchronous: polls up to 100 rounds of one second of looper time plus 20 ms
        // until the acceptance toast shows.
        repeat(100) { if (ShadowToast.getTextOfLatestToast() != "문의가 접수되었습니다.") { idle(); Thread.sleep(20) } }
        assertEquals("문의가 접수되었습니다.", ShadowToast.getTextOfLatestToast())
    }

    @Test fun theHistoryTabListsTheAdsTheUserCompleted() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserInfo2("910000", "reader7")
        val ads = OfferwallViewModel(app)
        // The join must finish before completion is requested; each loop gives a reply up to 50
        // rounds before moving on anyway.
        ads.requestAttp(app, user, "ELT001")
        repeat(50) { if (ads.attpResult.value == null) { idle(); Thread.sleep(20) } }
        ads.requestComp(app, user, "ELT001")
        repeat(50) { if (ads.compResult.value == null) { idle(); Thread.sleep(20) } }
        val screen = Robolectric.buildActivity(EltetecContactActivity::class.java,
            Intent(app, EltetecContactActivity::class.java).putExtra(UserInfo2.EXTRA_NAME, user)).setup().visible().get()
        // Page 1 of the pager is the history tab; switching to it lets its fragment be created.
        screen.findViewById<ViewPager2>(R.id.eltetec_pager).currentItem = 1
        var list: RecyclerView? = null
        // The HistoryFragment and its list are looked up again each round until the adapter
        // reports rows, since neither may exist right after the page switch.
        repeat(100) { if ((list?.adapter?.itemCount ?: 0) == 0) { idle(); Thread.sleep(20)
            list = screen.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull()?.view?.findViewById(R.id.eltetec_recycler) } }
        // Exactly one row: the one ad this user joined and completed.
        assertEquals(1, list!!.adapter!!.itemCount)
    }
}
