/*
 * Hosts a WebView for web pages and gives subclasses a set of open notify/open hooks, most of
 * which only log by default. setupWebView must run first. It stores the view and stops with a
 * message when no network has internet capability. Otherwise it installs PageIcon as the
 * WebViewClient (with this activity as page and error listener), JsDialogChromeClient for alert
 * and confirm, and a WebViewBridge exposed to scripts as "JSBridge". The bridge's
 * WebMessageHandler holds this activity only through a WeakReference. The navigation hooks start
 * other activities and pass values as intent extras.
 */
package app.webview2

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import app.di.AppLogger
import app.di.ViewUtils
import app.dialog.FreeCoinDialog
import app.webview.PageIcon
import app.webview.WebMessageHandler
import app.webview.WebViewBridge
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import java.lang.ref.WeakReference

/**
 * 연령인증, 결제차지, 뷰어 등 일부 기능을
 * 위한 WebView 액티비티.
 *
 * Web -> Native 연동은 "JSBridge" 자바스크립트 인터페이스를 사용.
 */
open class WebViewActivity : WebViewBaseActivity(),
  PageIcon.PageEventListener, PageIcon.PageErrorListener {

  /**
   * Created by setupWebView and null until then; the field keeps the bridge object that was handed
   * to the WebView.
   */
  private var jsBridge: WebViewBridge? = null

  /**
   * The view is stored before the network check, so even when offline, webView is set but gets no
   * settings, clients or bridge. No URL is loaded here.
   */
  fun setupWebView(webView: WebView) {
    this.webView = webView
    val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    val nw = cm.activeNetwork
    val actNw = nw?.let { cm.getNetworkCapabilities(it) }
    // A null active network or null capabilities count as disconnected, and so does a network that
    // lacks NET_CAPABILITY_INTERNET.
    val isNetworkConnected = actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    if (!isNetworkConnected) {
      showMessage(getString(R.string.msg_network_error_failed_loading))
      return
    }

    val pageIcon = PageIcon()
    pageIcon.pageListener = this
    pageIcon.errorListener = this

    val settings = webView!!.getSettings()
    var userAgent = settings.getUserAgentString()
    // The default agent stays as a prefix, giving "<default agent> <app agent>".
    userAgent = "$userAgent ${getString(R.string.app_user_agent)}"
    AppLogger.debug("## Agent :: $userAgent")
    settings.setUserAgentString(userAgent)
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
    settings.setJavaScriptEnabled(true)
    settings.setBlockNetworkImage(false)
    settings.setLoadsImagesAutomatically(true)
    settings.setUseWideViewPort(false)
    // LOAD_NO_CACHE makes every load, including reloadWebView, go to the network instead of the
    // cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
    settings.setSupportZoom(false)
    settings.setLoadWithOverviewMode(false)
    settings.setBuiltInZoomControls(false)
    settings.setDomStorageEnabled(true)
    webView!!.setWebViewClient(pageIcon)
    webView!!.setWebChromeClient(JsDialogChromeClient(this))

    val handler = WebMessageHandler()
    handler.activityRef = WeakReference(this)
    jsBridge = WebViewBridge(handler)
    // Page scripts can reach the bridge's exposed methods as window.JSBridge only because
    // JavaScript was enabled above.
    webView!!.addJavascriptInterface(jsBridge!!, "JSBridge")
    webView!!.setOnLongClickListener(LongClickListener())
  }

  open fun notifyViewerAutoRun(autoRun: String?) {
    AppLogger.verbose("notifyViewerAutoRun :: autoRun :: $autoRun")
  }

  open fun notifyDialogDismiss() {}

  open fun notifyPurchaseDone() {}

  open fun notifyAuthEventCompleted(coin: String?, isAuthEvent: String) {
    AppLogger.debug("## notifyAuthEventCompleted :: coin :: $coin | isAuthEvent :: $isAuthEvent")
  }

  open fun notifyEventOpen() {}

  /**
   * publishType is only logged; the episode screen gets just the index and the title.
   */
  open fun notifyShowEpisodeList(toonIdx: Int, toonTitle: String?, publishType: String?) {
    AppLogger.verbose("notifyShowEpisodeList :: toonIdx :: $toonIdx / toonTitle :: $toonTitle / publishType :: $publishType")

    val intent = Intent(this, EpisodeWebtoonActivity::class.java)
    intent.putExtra("extra_toon_idx", toonIdx)
    intent.putExtra("extra_toon_title", toonTitle)
    startActivity(intent)
  }

  open fun openToonListCompleted(subIdx: String?) {
    AppLogger.verbose("notifyOpenToonListCompleted ::: subIdx = $subIdx")
    val intent = Intent(this, MainRenewActivity::class.java)
    // CLEAR_TOP removes activities above an existing MainRenewActivity in the task. subIdx is
    // forwarded under "move_2_depth" next to fixed marker values.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtra("start_from", "from_viewer")
    intent.putExtra("from_event_move_type", "8")
    intent.putExtra("move_2_depth", subIdx)
    startActivity(intent)
  }

  /**
   * An empty result from the base class is handled by fetching the page again.
   */
  override fun onEmptyResult() {
    reloadWebView()
  }

  open fun notifyOpenToonRanking(genre: String?) {
    AppLogger.verbose("notifyOpenToonRanking :: genre :: $genre")
    // A null genre becomes an empty string; "G" is passed on as it is.
    moveMainTab("G", genre ?: "")
  }

  open fun notifyOpenNotice(noticeNo: String) {
    AppLogger.verbose("notifyOpenNotice :: noticeNo :: $noticeNo")
  }

  open fun notifyUserSnsId(snsId: String?) {
    AppLogger.verbose("notiUserSnsId :: user sns snsId :: $snsId")
  }

  open fun notifyUserSnsEmail(snsEmail: String?) {
    AppLogger.verbose("notiUserSnsEmail :: user sns email :: $snsEmail")
  }

  open fun notifyLoginRequired() {}

  open fun notifyLoginFailed() {}

  open fun notifyRedeemCoupon(coin: Int) {
    AppLogger.verbose("notifyRedeemCoupon :: coin :: $coin")
  }

  open fun notifyCloseViewer() {
  }

  open fun notifyShowAd() {}

  open fun notifyReward(isAd: Boolean?) {}

  open fun notifyPreviewFree(isView: String?) {
    AppLogger.verbose("notifyPreviewFree isView :: $isView")
  }

  /**
   * toCharacter is only logged, and the same tab value "20" is always sent. With CLEAR_TOP and
   * SINGLE_TOP, an existing MainRenewActivity receives the intent in onNewIntent instead of being
   * created again.
   */
  fun openPopularList(toCharacter: Boolean) {
    AppLogger.verbose("## notifyPopularList :: toCharacter :: $toCharacter")
    val intent = Intent(this, MainRenewActivity::class.java)
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.putExtra("extra_forced_home", true)
    intent.putExtra("extra_move_tab", "20")
    startActivity(intent)
  }

  /**
   * All three values are read as strings, and missing keys give null extras. "extra_ep" is renamed
   * to "extra_episode" for the viewer, and "extra_epilist_close" is always true.
   */
  open fun openViewerFromBundle(bundle: Bundle) {
    val toonIdx = bundle.getString("extra_toon_idx")
    val artIdx = bundle.getString("extra_art_idx")
    val ep = bundle.getString("extra_ep")

    val intent = Intent(this, WebviewViewerActivity::class.java)
    intent.putExtra("extra_toon_idx", toonIdx)
    intent.putExtra("extra_art_idx", artIdx)
    intent.putExtra("extra_episode", ep)
    intent.putExtra("extra_epilist_close", true)
    startActivity(intent)
  }

  /**
   * Same intent as openPopularList except for an empty tab value.
   */
  open fun openHomeTab() {
    val intent = Intent(this, MainRenewActivity::class.java)
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.putExtra("extra_forced_home", true)
    intent.putExtra("extra_move_tab", "")
    startActivity(intent)
  }

  open fun openFreeCoin() {
    val intent = Intent(this, FreeCoinActivity::class.java)
    startActivity(intent)
  }

  open fun notifyShowWebView(url: String?) {
    AppLogger.debug("notifyShowWebView === $url")
  }

  open fun notifySignIn(isLogin: Boolean, backUrl: String?) {
    AppLogger.verbose("notifySignIn :: isLogin :: $isLogin | backUrl :: $backUrl")
  }

  open fun notifyRestoreState(bundle: Bundle?) {}

  open fun notifyOpenLogin() {}

  open fun notifyAdBundle(bundle: Bundle?) {}

  open fun notifyCommentCount(commentCnt: Int) {
    AppLogger.verbose("notifyCommentCnt :: commentCnt :: $commentCnt")
  }

  open fun notifyOpenCommentReport(commentIdx: Int) {
    AppLogger.verbose("notifyOpenCommentReport :: commentIdx :: $commentIdx")
  }

  open fun notifyHideLoading() {}

  open fun notifyRefreshList() {}

  /**
   * Does nothing when setupWebView has not stored a view.
   */
  fun reloadWebView() {
    AppLogger.debug(":: reloadWebView :: url :: " + webView?.getUrl())
    webView?.reload()
  }

  /**
   * After the base handling, a null intent does nothing. A quick purchase shows the free-charge
   * guide with the "extra_total_free_coin" string, and any other purchase reloads the page. For
   * example, quickPurchase=false leads to reloadWebView.
   */
  override fun onInAppPurchaseResult(resultIntent: Intent?) {
    super.onInAppPurchaseResult(resultIntent)
    if (resultIntent != null) {
      val quickPurchase = resultIntent.getBooleanExtra("extra_quick_purchase", false)
      AppLogger.debug("## resultInAppPurchase :: quickPurchase :: $quickPurchase")
      if (quickPurchase) {
        val freeCoin = resultIntent.getStringExtra("extra_total_free_coin")
        showFreeChargeGuide(freeCoin)
      } else {
        reloadWebView()
      }
    }
  }

  /**
   * The coin string is passed to the dialog as an argument. Confirming calls
   * launcher.launch(null), and the tag "DIALOG_FREE_CHARGE" names the fragment in the manager.
   */
  fun showFreeChargeGuide(freeCoin: String?) {
    AppLogger.debug("showFreeChargeGuide :: eltetecCoin :: $freeCoin")
    val freeCoinDialog = FreeCoinDialog()
    val bundle = Bundle()
    bundle.putString("eltetec_free_coin", freeCoin)
    freeCoinDialog.setArguments(bundle)

    freeCoinDialog.callback = object : FreeCoinDialog.FreeCoinCallback {
      override fun onConfirm() {
        launcher.launch(null)
      }
    }
    freeCoinDialog.show(supportFragmentManager, "DIALOG_FREE_CHARGE")
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.getItemId()
    // The toolbar home button closes the activity directly instead of walking the web history as
    // back does.
    if (id == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Back first steps through the WebView's history and only closes the activity when there is no
   * history or no view was ever set.
   */
  override fun onBackPressed() {
    if (webView == null) {
      finish()
      return
    }
    if (webView!!.canGoBack()) {
      webView!!.goBack()
    } else {
      finish()
    }
  }

  /**
   * Saves "Y" or "N" to app preferences from isResult; sex is only logged.
   */
  open fun notifyResultAdultVerify(sex: String?, isResult: Boolean) {
    AppLogger.verbose("notifyResultAdultVerify :: $isResult / sex :: $sex")
    getAppPreference().setVerifyAdult(if (isResult) "Y" else "N")
  }

  /************************ >>> Page Listener <<< ************************/

  override fun onPageStarted(webView: WebView?, url: String?, pageIcon: PageIcon) {
    // Logs the view's current URL, not the url parameter.
    AppLogger.verbose("onPageStarted :: url :: " + webView?.url)
  }

  override fun onPageFinished(view: WebView?) {
    AppLogger.verbose("onPageFinished :: url :: " + view?.url)
  }

  override fun onShouldUrlLoading(webView: WebView?, url: String?) {
    AppLogger.verbose("onShouldUrlLoading :: url :: $url")
  }

  /************************ >>> Page Error Listener <<< ************************/

  override fun onError(errorCode: Int, description: String?, failingUrl: String?) {
    AppLogger.debug("onError :: code :: $errorCode ::  desc :: $description")
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

  /**
   * url.toString() turns a null url into the text "null" before ViewUtils.getValidUrl. The
   * returned string is opened with ACTION_VIEW, so an app that handles the URI takes over.
   */
  open fun notifyOpenWebBrowser(url: String?) {
    val validUrl: String = ViewUtils.getValidUrl(url.toString())
    AppLogger.info("notifyOpenWebBrowser :: url :: $validUrl")
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(validUrl))
    startActivity(intent)
  }

  /**
   * JsAlertCallback calls this before it confirms the alert's result; subclasses override it to
   * react to the button.
   */
  open fun onAlertConfirmed() {}
}
