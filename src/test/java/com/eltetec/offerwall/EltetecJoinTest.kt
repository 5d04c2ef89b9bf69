/*
 * Drives the offerwall's view models directly against the server, with no screen. Each request
 * posts its answer to a LiveData, and await turns that into a blocking read by idling the main
 * looper and polling. Order matters within each test: an ad must be joined with requestAttp before
 * requestComp succeeds. A completion then changes what the detail, history and list requests
 * return for the same user.
 */
package com.eltetec.offerwall

import android.os.Looper
import androidx.lifecycle.LiveData
import com.eltetec.offerwall.core.ContactViewModel
import com.eltetec.offerwall.core.HistoryViewModel
import com.eltetec.offerwall.core.OfferwallPrefs
import com.eltetec.offerwall.core.OfferwallViewModel
import com.eltetec.offerwall.core.OfferwallViewModel2
import com.eltetec.offerwall.core.OfferwallViewModel3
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

/** The offerwall against the stand-in ad server: the ad list, an ad's detail, joining (landing page) and completing an ad, point history, the inquiry list. */
@RunWith(RobolectricTestRunner::class)
class EltetecJoinTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    /**
     * Returns the first non-null value, checking up to 200 times with a main-looper idle and a 20
     * ms sleep between checks. A LiveData that already holds a value returns it at once, which is
     * why repeat requests below use new view models.
     */
    private fun <T> await(data: LiveData<T>): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(20)
        }
        // Reached only after all 200 checks found no value, about four seconds of sleeping.
        throw AssertionError("no answer from the ad server")
    }

    @Test fun joinThenCompleteAnAd() {
        val app = RuntimeEnvironment.getApplication()
        // The user id is the reader's server idx plus a _dev suffix; the coin check at the end
        // reads that same reader's balance.
        val user = UserInfo2("910000", server.users["reader@zzamtoon.test"]!!.idx + "_dev")
        val detail = OfferwallViewModel2(app)
        detail.requestDetail(app, user, "ELT002")
        // The title comes from pointRepository.title and the reward text from
        // couponRepository.pointCode.
        assertEquals("가계부 플러스" to "300 코인", await(detail.detail).let { it.pointRepository.title to it.couponRepository.pointCode })
        val vm = OfferwallViewModel(app)
        vm.requestComp(app, user, "ELT002")
        // Completing an ad that was never joined is refused with error code 3.
        assertEquals(3, await(vm.errorLive).code)
        vm.requestAttp(app, user, "ELT001")
        // Joining answers with the ad's landing URL on the server.
        assertEquals("http://127.0.0.1/eltetec/landing/ELT001", await(vm.attpResult).url)
        val tried = OfferwallViewModel2(app)  // a joined ad is tried: its detail offers the completion step
        tried.requestDetail(app, user, "ELT001")
        assertEquals(1, await(tried.detail).apiService.rewardType)
        vm.requestComp(app, user, "ELT001")
        assertEquals("ELT001", await(vm.compResult).appKey)
        // Only ELT001's 100 coins are added to the starting 30; the refused ELT002 completion adds
        // nothing.
        assertEquals(30 + 100, server.users["reader@zzamtoon.test"]!!.coin)
        // Completion is also stored in the app's preferences as a completed app key.
        assertTrue(OfferwallPrefs.getInstance().getAdCompletedAppKeys(app).contains("ELT001"))
    }

    @Test fun pointHistoryAndInquiryListShowTheUsersAds() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserInfo2("910000", "reader2")
        val vm = OfferwallViewModel(app)
        vm.requestAttp(app, user, "ELT003")
        // The join must finish before the inquiry list is requested; that list's first item is
        // then this ad.
        await(vm.attpResult)
        val contact = ContactViewModel(app)
        contact.requestContactAd(app, user)
        assertEquals("뉴스 구독", await(contact.contactLiveData).items[0].title)
        val history = HistoryViewModel(app)
        history.loadHistory(app, user)
        // Joining alone adds nothing to the point history.
        assertTrue(await(history.historyList).isEmpty())
        vm.requestComp(app, user, "ELT003")
        await(vm.compResult)
        // A new HistoryViewModel, because the first one's LiveData still holds the empty list and
        // await would return it immediately.
        val after = HistoryViewModel(app)
        after.loadHistory(app, user)
        // single() fails unless there is exactly one entry: the completed ad with its reward text.
        val item = await(after.historyList).single()
        assertEquals("뉴스 구독" to "150 코인", item.title to item.coin)
    }

    @Test fun theListShowsTheServersAdsWithoutCompletedOnes() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserInfo2("910000", "reader3")
        val list = OfferwallViewModel3(app)
        list.requestOfferList(app, user, null)
        val ads = await(list.offerListData).offers
        // a grid (this user's view type) puts the simple offerwall's ads first
        assertEquals(listOf("오늘의 퀴즈", "퍼즐 마을", "가계부 플러스", "뉴스 구독"), ads.map { it.info.title })
        // Index 2 is the third ad in the grid order above, and its reward text is read from
        // review.pointCode.
        assertEquals("300 코인", ads[2].review.pointCode)
        val vm = OfferwallViewModel(app)
        vm.requestAttp(app, user, "ELT001")
        await(vm.attpResult)
        vm.requestComp(app, user, "ELT001")
        await(vm.compResult)
        val again = OfferwallViewModel3(app)
        again.requestOfferList(app, user, null)
        // After ELT001 is completed, the new list leaves it out and the other three keep their
        // relative order from the first list.
        assertEquals(listOf("ELT004", "ELT002", "ELT003"), await(again.offerListData).offers.map { it.tag })
    }
}
