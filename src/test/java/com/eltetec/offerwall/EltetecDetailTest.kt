/*
 * Opens the ad detail activity directly, with a UserInfo2 extra and an app-key extra, and checks
 * two paths against the server. In the first, the ad's title and explanation arrive, and the
 * confirm button starts a VIEW intent for the landing URL. That step needs a browser entry
 * registered in the package manager so the intent resolves. In the second, the server's detail
 * answer is held back by a latch, so the footer tap lands before any ad has loaded.
 */
package com.eltetec.offerwall

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.eltetec.offerwall.core.UserInfo2
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity
import com.google.gson.JsonObject
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** An ad's detail screen as the offerwall opens it (config and app key in the Intent): the stand-in's ad shows, participating opens its landing. */
@RunWith(RobolectricTestRunner::class)
class EltetecDetailTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    /**
     * Makes up to 200 attempts, each advancing the main looper 600 ms and sleeping 20 ms so that
     * replies from the server thread can post back. It returns silently when the check never
     * passes, leaving the failure to the assertion that follows.
     */
    private fun until(check: () -> Boolean) {
        repeat(200) { if (!check()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); Thread.sleep(20) } }
    }

    @Test fun theAdShowsAndParticipatingOpensItsLanding() {
        val app = RuntimeEnvironment.getApplication()
        val landingUrl = "http://127.0.0.1/eltetec/landing/ELT001"
        // a browser on the device, so the landing page has somewhere to open
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser"; exported = true
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.browser" } }
        })
        // The user and the ad key travel as extras; ELT001 is the ad whose title, explanation and
        // landing URL the assertions below expect.
        val intent = Intent(app, EltetecDefaultDetailActivity::class.java)
            .putExtra(UserInfo2.EXTRA_NAME, UserInfo2("910000", "reader6")).putExtra("ELTETEC_OFFERWALL_APP_KEY", "ELT001")
        val screen = Robolectric.buildActivity(EltetecDefaultDetailActivity::class.java, intent).setup().get()
        val title = screen.findViewById<TextView>(R.id.eltetec_title)
        // The title stays empty until the server's detail reply is bound, so a non-empty title
        // marks the reply's arrival.
        until { title.text.isNotEmpty() }
        assertEquals("퍼즐 마을", title.text.toString())
        assertEquals("설치 후 실행", screen.findViewById<TextView>(R.id.eltetec_explanation).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))  // taps within 0.5 s of boot are taken as repeats
        screen.findViewById<View>(R.id.eltetec_confirm).performClick()
        var landing: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null result is kept
        // in landing rather than fetched again, which would give null.
        until { landing = landing ?: shadowOf(screen).nextStartedActivity; landing != null }
        // The started intent's data must be exactly the landing URL registered above for ELT001.
        assertEquals(landingUrl, landing!!.dataString)
    }

    @Test fun tappingTheFooterBeforeTheAdArrivesDoesNothing() {
        val app = RuntimeEnvironment.getApplication()
        val answer = CountDownLatch(1)
        // Routes the detail endpoint to a handler that blocks for up to five seconds on the latch
        // and then answers with an empty JSON object, so the ad stays unloaded while the footer is
        // tapped.
        server.route(Server.Handler { answer.await(5, TimeUnit.SECONDS); JsonObject() }, "new/viewSDK_v3.pin")  // the ad is still on its way
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))  // taps within 0.5 s of boot are taken as repeats
        val intent = Intent(app, EltetecDefaultDetailActivity::class.java)
            .putExtra(UserInfo2.EXTRA_NAME, UserInfo2("910000", "reader6")).putExtra("ELTETEC_OFFERWALL_APP_KEY", "ELT001")
        val screen = Robolectric.buildActivity(EltetecDefaultDetailActivity::class.java, intent).setup().get()
        // Tapped right after setup, while the detail request is still blocked, so no ad is
        // available to act on.
        screen.findViewById<View>(R.id.eltetec_footer_logo).performClick()
        // Releases the blocked handler so the server thread does not sit out the five-second
        // timeout.
        answer.countDown()
        // The early tap must not have started any activity.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
