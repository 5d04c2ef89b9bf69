/*
 * Drives the check-in button of the free-coin screen's first offerwall tab from start to finish.
 * It builds the signed-in screen with EltetecListTest.freeCoinScreen, opens the first of the tab
 * strip's two entries, taps the button twice and waits for each toast the server's answer
 * produces. The last check reads the reader's coin total from the server's user table, so the
 * screen and the assertion must share this one Server instance.
 */
package com.eltetec.offerwall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import host.AndroidHost.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Server

/** The eltetec tab's simple offerwall tab: its check-in button checks the reader in with the ad server; a second time that day the server's refusal shows. */
@RunWith(RobolectricTestRunner::class)
class EltetecCheckInTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own server with the
     * same starting users and balances; stop() releases it after each test.
     */
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    /** The button ignores a tap within half a second of the clock's start or of the last tap. */
    private fun tap(button: View) {
        // Moving the main looper's clock forward one second puts every tap past the half-second
        // window, so neither the first tap after setup nor the immediate second tap is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
    }

    @Test fun theCheckInButtonChecksInOnceADay() {
        val act = EltetecListTest.freeCoinScreen(server)
        // Polls until the tab strip holds exactly two children; a tab view that does not exist yet
        // counts as zero instead of throwing.
        waitFor("no eltetec tabs") { (act.findViewById<ViewGroup>(R.id.eltetec_tab)?.childCount ?: 0) == 2 }
        act.findViewById<ViewGroup>(R.id.eltetec_tab).getChildAt(0).performClick()  // 간편 적립
        waitFor("no check-in button") { act.findViewById<View>(R.id.eltetec_event_button)?.isShown == true }
        tap(act.findViewById(R.id.eltetec_event_button))
        waitFor("no check-in answer") { ShadowToast.getTextOfLatestToast() == "출석 완료! 100 코인 적립" }
        tap(act.findViewById(R.id.eltetec_event_button))
        waitFor("no refusal") { ShadowToast.getTextOfLatestToast() == "오늘은 이미 출석했습니다." }
        // 30 is the reader's starting balance and 100 the reward named in the first toast, so a
        // second credit from the refused tap would show up as 230.
        assertEquals(30 + 100, server.users["reader@zzamtoon.test"]!!.coin)  // the reward reaches the app's balance once
    }
}
