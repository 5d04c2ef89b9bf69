/*
 * Sets up a web page screen whose script calls back through an object named JSBridge, and routes
 * those messages to overridable hooks. initWebView must run before the page uses the bridge,
 * because it links the shared handler to this activity. That handler gives each message to
 * handleBridgeMessage first, and a subclass overrides only the hooks it needs.
 */
package app.viewer

import android.annotation.SuppressLint
import android.os.Message
import android.webkit.WebView
import android.webkit.WebViewClient
import app.di.AnalyticsTracker
import app.home.HomeActivity
import app.webview.WebMessageHandler
import app.webview.WebViewBridge
import java.lang.ref.WeakReference

/**
 * Base of the screens that show a web page driven by the page's "JSBridge" calls: the viewer and
 * the comments page. The bridge's messages come back through handleBridgeMessage.
 */
abstract class BaseViewerActivity : HomeActivity() {
    /**
     * One handler per activity. It holds the activity only weakly, so it does not keep a finished
     * screen alive.
     */
    val bridgeHandler = WebMessageHandler()

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        // Set before the interface is added, so the first bridge call already finds this activity.
        bridgeHandler.activityRef = WeakReference(this)
        // The page's script calls the bridge by the name "JSBridge", so renaming it breaks every
        // page call.
        webView.addJavascriptInterface(WebViewBridge(bridgeHandler), "JSBridge")
    }

    /**
     * Exposes the inherited event logger under the tracker type.
     */
    fun tracker(): AnalyticsTracker = fbLogEventUtil

    /** The bridge messages a viewer page sends (codes as WebViewBridge numbers them); true when handled. */
    fun handleBridgeMessage(msg: Message): Boolean {
        // Unlisted codes return false, so the shared handler processes them itself. A listed code
        // stops there; for example, 109 in a viewer never reaches the handler's login fallback.
        // Message.getData creates an empty Bundle when none was set, so a missing key reads as
        // false, null or 0.
        when (msg.what) {
            105 -> onMenuBarControl(msg.data?.getString("extra_menubar_view"))
            108 -> onViewerEndPoint()
            110 -> onViewComment()
            109 -> onSignInNotified(msg.data.getBoolean("extra_signin_islogin"), msg.data.getString("extra_back_url"))
            111 -> onCommentCountChanged(msg.data.getInt("extra_comment_cnt"))
            112 -> openCommentReport(msg.data.getInt("extra_comment_idx"))
            132 -> onNextEpisode(msg.data?.getBoolean("viewer_auto_continue") ?: false)
            137 -> onPrevEpisode()
            else -> return false
        }
        return true
    }

    /**
     * The hooks are empty by default, so a code whose hook is not overridden is still reported as
     * handled and the shared handler skips it.
     */
    open fun onMenuBarControl(isView: String?) {}

    open fun onViewerEndPoint() {}

    open fun onNextEpisode(autoContinue: Boolean) {}

    open fun onPrevEpisode() {}

    open fun onViewComment() {}

    open fun onSignInNotified(isLogin: Boolean, backUrl: String?) {}

    open fun onCommentCountChanged(count: Int) {}

    open fun openCommentReport(commentIdx: Int) {}
}
