/*
 * Builds the offerwall's full-screen activities directly from Intents and checks them right after
 * setup. The intent helper attaches a UserInfo2 extra only when one is given. That lets the last
 * case build the default activity with no user at all and expect it to be finishing already.
 */
package com.eltetec.offerwall

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.eltetec.offerwall.core.UserInfo2
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity
import com.eltetec.offerwall.ui.custom.lpoint.EltetecLpointActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The full-screen offerwall opened as EltetecOfferwall opens it (the config in the Intent): header and tab bar; without a config it closes. */
@RunWith(RobolectricTestRunner::class)
class EltetecOfferwallScreenTest {
    private fun intent(cls: Class<*>, user: UserInfo2?) =
        Intent(RuntimeEnvironment.getApplication(), cls).apply { if (user != null) putExtra(UserInfo2.EXTRA_NAME, user) }

    @Test fun theOfferwallShowsItsTabsAndClosesWithoutAConfig() {
        // No server is started in this class; the checks read only views that exist after setup.
        val screen = Robolectric.buildActivity(EltetecDefaultActivity::class.java, intent(EltetecDefaultActivity::class.java, UserInfo2("910000", "reader1"))).setup().get()
        assertFalse(screen.isFinishing)
        val tabs = screen.findViewById<android.view.ViewGroup>(R.id.eltetec_tab)
        // The first child of the tab bar is a TextView holding the first tab's label.
        assertEquals("전체", (tabs.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.eltetec_back).visibility)

        // The same reader under a different first UserInfo2 value, opened in the other activity
        // class, gets that class's own header title.
        val lpoint = Robolectric.buildActivity(EltetecLpointActivity::class.java, intent(EltetecLpointActivity::class.java, UserInfo2("911088", "reader1"))).setup().get()
        assertEquals("L.POINT 적립하기", lpoint.findViewById<TextView>(R.id.eltetec_header_title).text.toString())

        val none = Robolectric.buildActivity(EltetecDefaultActivity::class.java, intent(EltetecDefaultActivity::class.java, null)).setup().get()
        // Without the user extra the activity is already finishing when setup returns.
        assertTrue(none.isFinishing)
    }
}
