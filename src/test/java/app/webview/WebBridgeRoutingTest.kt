/*
 * Wires the JS bridge to a bare Fragment in a plain FragmentActivity, with no web page, and calls
 * the bridge's methods as a page would. opened() runs one call, drains the main looper so posted
 * launches happen, and pops the next Intent the host activity started. The last call asks the
 * bridge to close, which must finish the host activity.
 */
package app.webview

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A page inside a web fragment calls the JS bridge; each call opens its screen from the fragment's host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebBridgeRoutingTest {
    /**
     * Package prefix of the app's screens, used to spell out expected class names.
     */
    private val VIEW = "com.solsaza.zzamtoon_n.view"

    @Test
    fun bridgeCallsFromAFragmentPageOpenTheirScreens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it has a host activity before the bridge
        // uses it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "web").commitNow()
        // The handler holds the fragment only through a WeakReference; the local val keeps it
        // reachable for the test.
        val bridge = WebViewBridge(WebMessageHandler().apply { webviewRef = WeakReference(fragment) })
        fun opened(call: () -> Unit): Intent {
            call()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivity
        }

        assertEquals("$VIEW.setting.CouponActivity", opened { bridge.showCouponHistory() }.component!!.className)
        opened { bridge.openNotiList("12") }.let {
            assertEquals("$VIEW.setting.CustomerCenterActivity", it.component!!.className)
            assertEquals("12", it.getStringExtra("extra_notice_no"))
        }
        // The tab number passes unchanged into the cs_start_tab extra.
        assertEquals(2, opened { bridge.notifyGotoCustomerCenter(2) }.getIntExtra("cs_start_tab", 0))
        opened { bridge.notifyShowWebView("http://127.0.0.1/event") }.let {
            assertEquals("$VIEW.webview.view.CalledByJSWebviewActivity", it.component!!.className)
            assertEquals("http://127.0.0.1/event", it.getStringExtra("extra_url"))
        }
        // Of the four arguments, only the art index and episode are checked on the viewer Intent,
        // both as strings.
        opened { bridge.openViewer("101", "1001", "3", "제목") }.let {
            assertEquals("$VIEW.viewer.WebviewViewerActivity", it.component!!.className)
            assertEquals("1001", it.getStringExtra("extra_art_idx"))
            assertEquals("3", it.getStringExtra("extra_episode"))
        }
        bridge.notifyWebViewClose()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing is posted work, hence the drain before isFinishing is read.
        assertTrue(activity.isFinishing)
    }
}
