/*
 * Calls ZZAMWebviewClient's callbacks directly on a bare WebView, under a plain Application so the
 * host app's own startup does not run. It checks how the client forwards them to its URL and error
 * listeners and how it changes the view's visibility.
 */
package com.solsaza.zzamtoon_n

import android.view.View
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.solsaza.zzamtoon_n.view.webview.helper.ZZAMWebviewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy web pages hand every link to their listener and hide a page that failed to load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewClientRuleTest {
    @Test
    fun linksGoToTheListenerAndAFailedPageIsHidden() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        val client = ZZAMWebviewClient()
        val asked = mutableListOf<String>()
        var failed: String? = null
        client.setUrlLoadingListener(object : ZZAMWebviewClient.IUrlLoadingListener {
            // Records every URL it is asked about and claims only zzamtoon: links, so the client's
            // return value shows whether the listener's answer is passed through.
            override fun onShouldUrlLoading(webView: WebView, url: String): Boolean { asked += url; return url.startsWith("zzamtoon:") }
            override fun onPageStarted(webView: WebView, url: String, c: ZZAMWebviewClient) {}
            override fun onPageFinished(webView: WebView, url: String, c: ZZAMWebviewClient) {}
        })
        // Captures the code and URL the client reports, so both can be checked as one string.
        client.setErrorListener { _, code, _, url -> failed = "$code $url" }

        assertTrue(client.shouldOverrideUrlLoading(webView, "zzamtoon://open"))
        assertEquals(listOf("zzamtoon://open"), asked)

        // The error code and the failing URL must reach the error listener unchanged, and the view
        // is hidden.
        client.onReceivedError(webView, -2, "host lookup", "http://127.0.0.1/x")
        assertEquals(View.INVISIBLE, webView.visibility)
        assertEquals("-2 http://127.0.0.1/x", failed)
        // A later page finish makes the view visible again.
        client.onPageFinished(webView, "http://127.0.0.1/x")
        assertEquals(View.VISIBLE, webView.visibility)
    }
}
