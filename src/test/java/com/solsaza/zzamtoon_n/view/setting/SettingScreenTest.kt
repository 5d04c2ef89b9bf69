/*
 * Opens SettingActivity against a Server started for each test and checks the coin-consume switch.
 * The switch starts on, a click saves the change on the server, and a second screen reads
 * popup_hidden_yn back as Y with the switch off. A second test opens the screen with no
 * latest_app_ver stored and expects the email text to show the last_version string. waitFor polls
 * for up to five seconds, idling the main looper each round, and returns quietly on timeout.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import com.solsaza.zzamtoon_n.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** Settings: a switch changes the server's setting, and the screen shows it again when reopened. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // The condition is checked before each idle, so a result already present ends the loop at
        // once.
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test fun theCoinPopupSwitchIsSavedOnTheServerAndShownAfterReopening() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val user = server.users["reader@zzamtoon.test"]!!
        app.getSharedPreferences(app.getString(R.string.preferences_name), 0).edit()
            .putString("secret", server.signIn(user)).putString("latest_app_ver", "3.0.0").commit()
        fun open() = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        fun coinPopup(screen: SettingActivity) = screen.findViewById<SwitchCompat>(R.id.switch_noti_consume)

        val first = open()
        waitFor { first.viewModel.settingInfo.value != null }
        assertTrue(coinPopup(first).isChecked)   // the server's popup_hidden_yn is "N"
        // Turning the switch off sends the change; the wait below is on the answer LiveData.
        coinPopup(first).performClick()
        waitFor { first.viewModel.notiCoinReduceSuccess.value != null }

        // A second screen loads the setting from the server again, so its value shows what was
        // stored there.
        val again = open()
        waitFor { again.viewModel.settingInfo.value != null }
        assertEquals("Y", again.viewModel.settingInfo.value!!.data!!.popup_hidden_yn)
        assertFalse(coinPopup(again).isChecked)
    }

    @Test fun opensBeforeAnyLatestVersionIsStored() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        // Removed, not overwritten, so the screen finds no stored value at all.
        app.getSharedPreferences(app.getString(R.string.preferences_name), 0).edit().remove("latest_app_ver").commit()
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        assertEquals(app.getString(R.string.last_version), screen.dataBinding.emailText.text.toString())
    }
}
