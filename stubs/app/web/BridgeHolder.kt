// Stands in for the GaltaVio SDK's web view bridge (the chrome client's and touch events of a CustomWebView, handed to its host), missing from the sources.
package app.web

import android.graphics.Bitmap
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import app.flow.WebViewHolder

/** [host] is the web container the view belongs to (kind 4: an ActivityHost). */
class BridgeHolder(val host: Any, val kind: Int) {
    /** The component whose window the page may close. */
    val component: Any get() = host
    private var customView: View? = null

    /** The page's full-screen video is shown over the container until it ends or is hidden. */
    fun onShowCustomView(holder: WebViewHolder, view: View) {
        val container = (host as ActivityHost).uiContainer
        customView = view
        container.addView(view, RelativeLayout.LayoutParams(-1, -1))
    }

    fun onHideCustomView() {
        customView?.let { (host as ActivityHost).uiContainer.removeView(it) }
        customView = null
    }

    // Multiple windows are off (CustomWebView), progress shows on the host's own bar until the page finishes,
    // and title, icon and touches change nothing in the container.
    fun onCreateWindow(holder: WebViewHolder, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message) {}
    fun onProgressChanged(holder: WebViewHolder, view: WebView?, newProgress: Int) {}
    fun onReceivedIcon(holder: WebViewHolder, icon: Bitmap?) {}
    fun onReceivedTitle(holder: WebViewHolder, title: String?) {}
    fun onCustomWebViewTouch(ev: MotionEvent) {}
}
