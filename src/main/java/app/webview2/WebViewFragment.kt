/*
 * Hosts a WebView inside a fragment. setupWebView configures it, routes page events and errors
 * back into this fragment through PageIcon, shows JavaScript dialogs as MessageDialogFragment,
 * exposes a bridge object to page scripts and then starts loading webUrl. Subclasses can override
 * the page-start, page-finish and readiness hooks, but the URL-loading and error callbacks are
 * final and only log.
 */
package app.webview2

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView
import app.di.AppLogger
import app.dialog.MessageDialogFragment
import app.webview.CustomWebChromeClient
import app.webview.PageIcon
import app.webview.WebMessageHandler
import app.webview.WebViewBridge
import com.solsaza.zzamtoon_n.R
import java.lang.ref.WeakReference

open class WebViewFragment : AlertPositiveListener(),
  PageIcon.PageEventListener, PageIcon.PageErrorListener {

  var webView: WebView? = null
  private var jsBridge: WebViewBridge? = null

  var webUrl: String? = null

  /**
   * webView and webUrl must both be set before this is called, because the !! checks throw if
   * either is null.
   */
  @SuppressLint("SetJavaScriptEnabled")
  fun setupWebView() {
    val pageIcon = PageIcon()
    pageIcon.pageListener = this
    pageIcon.errorListener = this

    val settings = webView!!.getSettings()
    var userAgent = settings.getUserAgentString()
    // The app's string is appended after a space, so the stock agent is kept and the app's marker
    // follows it.
    userAgent = "$userAgent ${getString(R.string.app_user_agent)}"
    AppLogger.debug("## Agent :: $userAgent")
    settings.setUserAgentString(userAgent)
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
    settings.setJavaScriptEnabled(true)
    settings.setBlockNetworkImage(false)
    settings.setLoadsImagesAutomatically(true)
    settings.setUseWideViewPort(false)
    // LOAD_NO_CACHE sends every load to the network instead of serving it from the HTTP cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
    settings.setDomStorageEnabled(true)
    webView!!.setWebViewClient(pageIcon)
    webView!!.setWebChromeClient(object : CustomWebChromeClient() {
      override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
      ): Boolean {
        AppLogger.verbose("onJsAlert :: message :: $message")
        // The result is confirmed before the dialog is shown, so the page's alert() returns at
        // once and the dialog that follows is only a notice with no listener attached.
        result.confirm()
        val alertDialog = MessageDialogFragment()
        val args = Bundle()
        args.putString("extra_title", message)
        args.putString("extra_msg", "")
        args.putString("extra_ok", getString(R.string.dialog_confirm_msg))
        args.putBoolean("extra_show_checkbox", false)
        alertDialog.setArguments(args)
        alertDialog.setCancelable(false)
        alertDialog.show(
          getParentFragmentManager(),
          "COMMON_DIALOG_UNCANCELABLE"
        )
        return true
      }

      override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
      ): Boolean {
        AppLogger.verbose("onJsConfirm :: message :: $message")
        val alertDialog = MessageDialogFragment()
        val args = Bundle()
        // The message goes in as the title with an empty body. The answer comes back through
        // JsConfirmCallback, which confirms on the positive button and cancels on dismissal.
        args.putString("extra_title", message)
        args.putString("extra_msg", "")
        args.putString("extra_ok", getString(R.string.dialog_confirm_msg))
        args.putString("extra_cancel", getString(R.string.dialog_cancel_msg))
        args.putBoolean("extra_show_checkbox", false)
        alertDialog.setArguments(args)
        alertDialog.cancelListener = JsDialogChromeClient.JsConfirmCallback(result)
        alertDialog.setCancelable(false)
        alertDialog.show(
          getParentFragmentManager(),
          "COMMON_DIALOG_UNCANCELABLE"
        )
        return true
      }

      override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
      }
    })
    val handler = WebMessageHandler()
    // The WeakReference keeps the handler from holding the fragment alive after the fragment is
    // destroyed.
    handler.fragmentRef = WeakReference(this)
    jsBridge = WebViewBridge(handler)
    // This is registered before loadUrl so that the page loaded next can reach the object as
    // window.JSBridge.
    webView!!.addJavascriptInterface(jsBridge!!, "JSBridge")
    webView!!.loadUrl(webUrl!!)
  }

  /************************ >>> Page Listener <<< ************************/
  override fun onPageStarted(webView: WebView?, url: String?, pageIcon: PageIcon) {
  }

  override fun onPageFinished(view: WebView?) {
  }

  /**
   * Marked final, so subclasses cannot change it, and it only logs the URL.
   */
  final override fun onShouldUrlLoading(webView: WebView?, url: String?) {
    AppLogger.verbose("onShouldUrlLoading :: url :: $url")
  }

  /************************ >>> Page Error Listener <<< ************************/
  final override fun onError(errorCode: Int, description: String?, failingUrl: String?) {
    // Marked final, like onShouldUrlLoading, so load failures are only logged and never shown to
    // the user.
    AppLogger.verbose("onError :: url :: " + failingUrl + " /  desc :: " + description)
  }

  /**
   * These are empty hooks for subclasses, and nothing in this class calls them.
   */
  open fun onFragmentReady() {}

  open fun onViewReady() {
  }
}
