/*
 * Launches IntroActivity against a Server started for each test and checks where the launch goes
 * once system info arrives. launch() prepares the device, grants POST_NOTIFICATIONS and starts the
 * activity with optional string extras. waitFor() polls for up to five seconds, idling the main
 * looper, until a value appears. The tests cover a push launch that forwards its extras to
 * MainRenewActivity and records the push index, and the update rule as latest_ver and update_type
 * change in the server data between launches.
 */
package com.solsaza.zzamtoon_n.view.intro

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** The launch job through IntroActivity: system info from the stand-in server, the version rule, push extras. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, which stop() ends
     * afterwards.
     */
    private val server = Server.start(0)

    @Before fun providers() = host.AndroidHost.startProviders()
    @After fun stop() = server.stop()

    private fun launch(vararg extras: Pair<String, String>): IntroActivity {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.device()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(app, IntroActivity::class.java)
        // bundleOf turns each pair into a String extra; with no extras the intent carries none.
        if (extras.isNotEmpty()) intent.putExtras(bundleOf(*extras))
        return Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
    }

    /** The system-info call answers on OkHttp's thread; the main looper is run until [done] holds. */
    private fun <T> waitFor(get: () -> T?): T? {
        val end = System.currentTimeMillis() + 5000
        // Checked once before any sleep, so a value already present returns at once; after the
        // 5000 ms deadline null is returned.
        var value = get()
        while (value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            value = get()
        }
        return value
    }

    @Test fun pushLaunchStartsMainWithPushExtrasAndRecordsPushIndex() {
        val intro = launch("start_from" to "start_push", "push_idx" to "77", "move" to "E", "ref_idx" to "12")
        // The !! fails the test here if nothing started within the deadline.
        val next = waitFor { shadowOf(intro).nextStartedActivity }!!
        assertEquals(MainRenewActivity::class.java.name, next.component!!.className)
        assertEquals("start_push", next.getStringExtra("start_from"))
        assertEquals("E", next.getStringExtra("move"))
        assertEquals("12", next.getStringExtra("ref_idx"))
        // appPref now holds the push index from the launch extras.
        assertEquals("77", intro.appPref.getPushIdx())
        // The intro finishes after handing over to the main screen.
        assertTrue(intro.isFinishing)
    }

    @Test fun versionRuleBranches() {
        // Same version as the app: straight to the main screen as a launcher start.
        val first = launch()
        val plain = waitFor { shadowOf(first).nextStartedActivity }!!
        assertEquals("start_launcher", plain.getStringExtra("start_from"))

        // Edits the live server data, so the next launch reads the changed values.
        val system = server.data.getAsJsonObject("system")
        // 3.1.0 is newer than the app's 3.0.0 by its second part.
        system.addProperty("latest_ver", "3.1.0")
        // Newer version, optional update: a cancelable dialog; the main screen waits for its answer.
        system.addProperty("update_type", "N")
        val optional = launch()
        assertNotNull(waitFor { optional.supportFragmentManager.findFragmentByTag("COMMON_DIALOG") })
        assertNull(shadowOf(optional).nextStartedActivity)

        // Newer version, forced update "Y": the uncancelable update dialog shows and nothing starts.
        system.addProperty("update_type", "Y")
        val forced = launch()
        assertNotNull(waitFor { forced.supportFragmentManager.findFragmentByTag("COMMON_DIALOG_UNCANCEL") })
        assertNull(shadowOf(forced).nextStartedActivity)
    }

    @Test fun olderVersionWithTwoDigitPartStartsMain() {
        // "2.10.0" is older than the app's 3.0.0: no update dialog, even with a forced update type.
        val system = server.data.getAsJsonObject("system")
        // The first parts, 2 against 3, decide the comparison; the two-digit 10 must not turn it
        // into a newer version.
        system.addProperty("latest_ver", "2.10.0")
        system.addProperty("update_type", "Y")
        val intro = launch()
        val next = waitFor { shadowOf(intro).nextStartedActivity }
        // With safe calls, a missing start fails as a mismatch against null instead of throwing.
        assertEquals(MainRenewActivity::class.java.name, next?.component?.className)
    }
}
