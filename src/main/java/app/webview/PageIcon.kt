/*
 * WebViewClient that passes page events to two listener pairs: the public page and error listeners
 * set as properties, and a private pair given to the secondary constructor. Each callback calls
 * the public listener before the private one, and a null listener is skipped. It never takes over
 * navigation, so the WebView loads every URL itself.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient of the app's web screens: tells the screen's page and error listeners when a page
 * starts, finishes, is about to load another URL or fails. Links load in the same WebView.
 */
class PageIcon() : WebViewClient() {

    /**
     * Listener for screens that set pageListener directly; the three-argument onPageFinished is
     * optional.
     */
    interface PageEventListener {
        fun onPageStarted(webView: WebView?, url: String?, pageIcon: PageIcon)
        fun onPageFinished(view: WebView?)
        fun onPageFinished(view: WebView?, url: String?, icon: PageIcon?) {}
        fun onShouldUrlLoading(webView: WebView?, url: String?)
    }

    interface PageErrorListener {
        fun onError(errorCode: Int, description: String?, failingUrl: String?)
    }

    /**
     * Every method has an empty default, so a screen overrides only the events it needs.
     */
    interface PageListener {
        fun onPageStarted(view: WebView?, url: String?, icon: PageIcon?) {}
        fun onPageFinished(view: WebView?, url: String?) {}
        fun onPageFinished(view: WebView?) {}
        fun onPageCommitVisible(view: WebView?) {}
    }

    interface ErrorListener {
        fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)
    }

    var pageListener: PageEventListener? = null
    var errorListener: PageErrorListener? = null
    private var listener: PageListener? = null
    private var loadErrorListener: ErrorListener? = null

    /**
     * Only this constructor sets the private pair; the no-argument constructor leaves them null.
     */
    constructor(listener: PageListener?, errorListener: ErrorListener?) : this() {
        this.listener = listener
        this.loadErrorListener = errorListener
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageListener?.onPageStarted(view, url, this)
        listener?.onPageStarted(view, url, this)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Both finish overloads run for each listener: pageListener gets the short form first, and
        // the private listener gets the long form first.
        pageListener?.onPageFinished(view)
        pageListener?.onPageFinished(view, url, this)
        listener?.onPageFinished(view, url)
        listener?.onPageFinished(view)
    }

    /**
     * Only the private listener hears this event.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        listener?.onPageCommitVisible(view)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        pageListener?.onShouldUrlLoading(view, request?.url?.toString())
        // Returning false lets the WebView load the URL itself; the listener is only informed.
        return false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only the request-based overload is overridden. A null error is reported as code 0 with a
        // null description.
        val code = error?.errorCode ?: 0
        val description = error?.description?.toString()
        errorListener?.onError(code, description, request?.url?.toString())
        loadErrorListener?.onReceivedError(code, description, request?.url?.toString())
    }
}
