/*
 * Initializes the SDK against the developer server with a key and "user7", then embeds the
 * offerwall into a detached FrameLayout and checks the url its WebView loaded. openCs starts an
 * activity whose class is known only from the intent, so the test builds it by reflection and
 * searches its decor view for the CS page's WebView. webView walks the view tree depth-first and
 * returns the first WebView it finds.
 */
package galtavio

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import kr.veltefen.naswallkit.GaltaVio
import kr.veltefen.naswallkit.define.GaltaVioError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Server

/** The appang tab's GaltaVio pages against the stand-in server: the embedded offerwall and the CS page. */
@RunWith(RobolectricTestRunner::class)
class GaltaVioWallTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    private fun loaded(root: View) = Uri.parse(shadowOf(webView(root)).lastLoadedUrl)

    @Test fun embedsTheWallAndTheCsButtonOpensTheCsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var init: Array<GaltaVioError?>? = null
        GaltaVio.initializeDeveloperServer(activity, "zzamtoon_appang", "user7", false, false) { init = arrayOf(it) }
        // Keeps idling and sleeping 10 ms until the init callback has run, for up to 500 rounds.
        // If it never runs, the !! below fails.
        repeat(500) { if (init == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertNull(init!![0])

        val parent = FrameLayout(activity)
        var embedded: Array<GaltaVioError?>? = null
        GaltaVio.embedOfferWall(activity, parent) { embedded = arrayOf(it) }
        // The embed callback is checked right after the call without waiting, so it must answer
        // synchronously.
        assertNull(embedded!![0])
        val wall = loaded(parent)
        assertEquals("/galtavio/offerwall", wall.path)
        // The wall url carries the user as ud, the app key as key and owtid 2.
        assertEquals(listOf("user7", "zzamtoon_appang", "2"), listOf("ud", "key", "owtid").map { wall.getQueryParameter(it) })

        GaltaVio.openCs(activity, { })
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cs = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        assertEquals("/galtavio/cs", loaded(cs.window.decorView).path)
    }
}
