/*
 * Routes a CustomWebView's chrome events to that view's bridge. Each override reads
 * holder.webView, casts it to CustomWebView and forwards the event, usually with the holder, to
 * bridge, then runs the base implementation. onShowCustomView takes a VideoView out of the page's
 * fullscreen frame and plays it, hiding it through the bridge when playback completes.
 * holder.webView must already hold a CustomWebView when any callback fires, or the casts throw.
 */
package app.web

import android.app.AlertDialog
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView
import app.flow.WebViewHolder

class CustomWebChromeClient(val holder: WebViewHolder) : WebChromeClient()
{
    companion object {
        val defaultFlag = 0
    }

    override fun onCloseWindow(window: WebView?) {
        // Closing requires the bridge's component to be a LegacyComponent, whose windowHost is
        // asked to close it.
        val component = (holder.webView as CustomWebView).bridge.component as LegacyComponent
        component.windowHost.closeWindow(component)
        super.onCloseWindow(window)
    }

    override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
        // Returning true marks every console message as handled, so WebView does not log it
        // itself.
        return true
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val bridge = (holder.webView as CustomWebView).bridge
        bridge.onCreateWindow(holder, isDialog, isUserGesture, resultMsg)
        // The bridge acts on the request, but the value returned to WebView is the base
        // implementation's.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    @Override
    override fun onHideCustomView() {
        val bridge = (holder.webView as CustomWebView).bridge
        bridge.onHideCustomView()
        super.onHideCustomView()
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        view?.let {view->
            val builder: AlertDialog.Builder = AlertDialog.Builder(view.context)
            builder
                .setMessage(message)
                .setPositiveButton(
                    "확인", AlertPositiveListener()
                )
        }

        return super.onJsAlert(view, url, message, result)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        val bridge = (holder.webView as CustomWebView).bridge
        bridge.onProgressChanged(holder, view, newProgress)
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        val bridge = (holder.webView as CustomWebView).bridge
        bridge.onReceivedIcon(holder, icon)
        super.onReceivedIcon(view, icon)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        val bridge = (holder.webView as CustomWebView).bridge
        bridge.onReceivedTitle(holder, title)
        super.onReceivedTitle(view, title)
    }

    @Override
    override fun onShowCustomView(view:View?, callback:CustomViewCallback?) {
        // Only a FrameLayout whose focused child is a VideoView is handled. Any other custom view
        // is ignored, and its callback is never invoked.
        if( view is FrameLayout) {
            (view.focusedChild as? VideoView)?.let { videoView ->
                view.removeView(videoView)
                // The VideoView is removed from the frame first so that it can be added to another
                // parent.
                val bridge = (holder.webView as CustomWebView).bridge
                bridge.onShowCustomView(holder, videoView)
                videoView.setOnPreparedListener(VideoPreparedListener(this))
                // When playback completes, the player is stopped and the view is hidden through
                // the bridge, as in onHideCustomView.
                videoView.setOnCompletionListener { mp: MediaPlayer ->
                    mp.stop()
                    (holder.webView as CustomWebView).bridge.onHideCustomView()
                    super.onHideCustomView()
                }
                // Playback errors go to a DialogComponent built with this client.
                videoView.setOnErrorListener(DialogComponent(this))
                videoView.start()
            }
        }
    }
}
