/*
 * Builds a WebView with fixed settings and ties it to a bridge. The constructor installs a view
 * client and a CustomWebChromeClient, each given its own WebViewHolder pointing at this view, so
 * their callbacks reach bridge through the view. Touch events are also passed to bridge before
 * normal handling.
 */
package app.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import app.flow.WebViewHolder

@SuppressLint("ClickableViewAccessibility")
class CustomWebView(context: Context, bridge: BridgeHolder) : WebView(context) {
    var lastLoadUrl: String? = null
    val bridge: BridgeHolder

    init {
        this.bridge = bridge

        setInitialScale(1)
        // DevTools debugging of the page is enabled only when the app is marked debuggable.
        setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        setWebViewClient(GaltaVioWebViewClient(WebViewHolder().apply { webView = this@CustomWebView }))
        setWebChromeClient(CustomWebChromeClient(WebViewHolder().apply { webView = this@CustomWebView }))
        scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
        isScrollbarFadingEnabled = true
        settings.run {
            setGeolocationEnabled(false)
            allowContentAccess = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            setSupportMultipleWindows(false)
            setSupportZoom(true)
            builtInZoomControls = true
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            allowFileAccess = true
            // Loads skip the HTTP cache and always go to the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            displayZoomControls = false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.getAction()) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                // Down and up events move focus to this view when it lacks it.
                if (!hasFocus()) {
                    requestFocus(View.FOCUS_UP or View.FOCUS_DOWN)
                }
            }
        }

        // The bridge sees every touch event, but the return value comes only from WebView's own
        // handling.
        bridge.onCustomWebViewTouch(ev)
        return super.onTouchEvent(ev)
    }
}
