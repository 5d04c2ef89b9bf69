/*
 * Hosts a WebView and links it to HomeActivity. On attach the fragment registers itself as the
 * activity's webViewBase, and on detach it clears that reference. Its chrome client turns JS alert
 * and confirm calls into app dialogs that complete the JsResult. File-chooser requests go to
 * openFileChooser, which is empty here and overridden by AuthWebViewFragment. skipReload is set
 * around file picks and consumed by reloadWebview, so exactly one reload is skipped. A purchase
 * result flagged as quick shows a free-charge guide dialog whose confirm opens FreeCoinActivity.
 */
package app.webview2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.dialog.ActionCallback
import app.dialog.FreeCoinDialog
import app.di.AppLogger
import app.home.HomeActivity
import app.home.HomeFragment
import app.main.MainActivity
import app.webview.CustomWebChromeClient
import app.webview.PageIcon
import com.solsaza.zzamtoon_n.R

/**
 * WebView 를 담는 베이스 Fragment.
 *
 * <p>attach 시 BaseActivity 에 자신을 등록하고, JS alert / confirm, 파일 선택,
 * 인앱 결제 결과를 처리한다.
 */
open class WebViewFragment2 : HomeFragment(), PageIcon.PageListener,
    PageIcon.ErrorListener {

    /** JS dialog / 진행률 / 파일 선택을 처리하는 chrome client */
    val chromeClient: WebChromeClient = WebChromeClientImpl()

    /**
     * Nullable; every use here goes through a safe call or a null check, so calls before
     * assignment do nothing.
     */
    var webView: WebView? = null

    var currentUrl: String? = null

    /** attach 된 Activity context */
    lateinit var contextWebviewBase: Context

    /** 파일 선택 후 webview reload skip 플래그 */
    var skipReload: Boolean = false

    /**
     * Declared inner so it can use the fragment's skipReload, showDialog, getString and
     * openFileChooser.
     */
    private inner class WebChromeClientImpl : CustomWebChromeClient() {

        internal inner class JsAlertCallback(private val result: JsResult) : ActionCallback {
            override fun onConfirm() {
                // Confirming releases the page script blocked on alert().
                result.confirm()
            }

            override fun onDismiss() {}
            override fun onReset() {}
            override fun onToggle(isChecked: Boolean) {}
            override fun onCancel() {}
        }

        internal inner class JsConfirmCallback(private val result: JsResult) : ActionCallback {
            override fun onConfirm() {
                result.confirm()
            }

            override fun onDismiss() {
                // Dismissing maps to cancel, so the page's confirm() returns false, while OK makes
                // it return true.
                result.cancel()
            }

            override fun onReset() {}
            override fun onToggle(isChecked: Boolean) {}
            override fun onCancel() {}
        }

        /**
         * Only delegates to the parent and adds no behavior.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        // JS alert -- dialog 로 표시 + JsResult.confirm
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            val logMsg = "onJsAlert :: message :: $message"
            AppLogger.verbose(logMsg)
            // Passes an empty second label, whereas onJsConfirm passes the cancel string.
            showDialog(
                message,
                getString(R.string.txt_ok),
                "",
                JsAlertCallback(result)
            )
            // Returning true tells the WebView the app is handling the dialog, so it shows none of
            // its own and waits on the JsResult.
            return true
        }

        // JS confirm -- 2 버튼 dialog
        override fun onJsConfirm(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            val logMsg = "onJsConfirm :: message :: $message"
            AppLogger.verbose(logMsg)
            showDialog(
                message,
                getString(R.string.txt_ok),
                getString(R.string.cmm_cncl),
                JsConfirmCallback(result)
            )
            return true
        }

        // 파일 선택 -- 다음 reload 를 건너뛰도록 표시하고 openFileChooser 호출
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>?>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // Set before the picker opens; FileChooserCallback.onFileSelected sets it again when
            // the pick returns.
            skipReload = true
            // The platform type has nullable elements while openFileChooser takes the non-null
            // form. The unchecked cast changes only the static type and passes the same callback
            // object.
            @Suppress("UNCHECKED_CAST")
            openFileChooser(filePathCallback as ValueCallback<Array<Uri>>?)
            // Returning true means the app has taken over the request and must eventually invoke
            // filePathCallback.
            return true
        }
    }

    // ── PageIcon.PageListener callbacks ────────────────────────────────────
    final override fun onPageStarted(view: WebView?, url: String?, icon: PageIcon?) {}
    /**
     * These overrides are final and empty, so subclasses cannot react to page start, finish or
     * errors through them.
     */
    final override fun onPageFinished(view: WebView?, url: String?) {}
    override fun onPageCommitVisible(view: WebView?) {}
    final override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {}

    /** long-click 차단 */
    private class LongClickBlocker : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for later casts to HomeActivity and MainActivity; the host must be a HomeActivity
        // or this cast throws.
        this.contextWebviewBase = context
        val ctx = context as HomeActivity
        // Pairs with onDetach, which clears this reference, so the host holds the fragment only
        // while it is attached.
        ctx.webViewBase = this
    }

    /**
     * Final, so no subclass can skip clearing the host's reference; it is cleared before
     * super.onDetach().
     */
    final override fun onDetach() {
        (contextWebviewBase as HomeActivity).webViewBase = null
        super.onDetach()
    }

    /**
     * AuthWebViewFragment overrides this with the same long-press-consuming behavior.
     */
    open fun disableLongClick() {
        webView?.setOnLongClickListener(LongClickBlocker())
    }

    /** 컷 목록 이동 알림 (캐릭터면 "21", 아니면 "20") */
    fun notifyCutList(showCharacter: Boolean) {
        val logMsg = "## notifyCutList :: toCharacter :: $showCharacter"
        AppLogger.verbose(logMsg)
        // Example: true sends type "21" with "true", and false sends "20" with "false". The cast
        // throws if the host is not a MainActivity.
        val type = if (showCharacter) "21" else "20"
        (contextWebviewBase as MainActivity).moveToFragment(type, showCharacter.toString())
    }

    /**
     * Empty hooks for subclasses to override.
     */
    open fun onLoadStart() {}

    open fun onLoadFinish() {}

    /** AuthWebViewFragment 에서 override */
    open fun notifyShowAuthEvent() {}

    /** skipReload 이면 1회 reload skip + flag reset */
    fun reloadWebview() {
        val wv = webView
        // Example: after a file pick, the first call resets the flag and returns without
        // reloading, and the next call reloads. The flag is consumed even when webView is null.
        if (skipReload) {
            skipReload = false
            return
        }
        if (wv != null) {
            val currentUrl = wv.url
            val logMsg = "## reloadWebview :: getUrl :: $currentUrl"
            AppLogger.debug(logMsg)
            wv.reload()
        }
    }

    /** AuthWebViewFragment 에서 override */
    open fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {}

    /**
     * 인앱 결제 결과 콜백.
     *
     * <p>빠른 결제였으면 무료 충전 안내 FreeCoinDialog 를 띄우고, 확인 시
     * FreeCoinLauncher 가 FreeCoinActivity 를 연다.
     */
    final override fun logPurchaseResult(data: Intent?) {
        // The parent's handling runs first, including when data is null.
        super.logPurchaseResult(data)
        if (data == null) return
        // A missing extra reads as false, so no dialog is shown.
        val quickPurchase = data.getBooleanExtra("extra_quick_purchase", false)
        AppLogger.debug("## resultInAppPurchase :: quickPurchase :: $quickPurchase")
        if (quickPurchase) {
            // May be null, in which case null is stored under the argument key.
            val eltetecCoin = data.getStringExtra("extra_total_free_coin")
            AppLogger.verbose("# showFreeChargeGuide ======= eltetecCoin :: $eltetecCoin")
            val dialog = FreeCoinDialog()
            val args = Bundle()
            args.putString("eltetec_free_coin", eltetecCoin)
            dialog.arguments = args
            // FreeCoinLauncher starts FreeCoinActivity only if this fragment is still added and
            // has a context at confirm time.
            dialog.callback = FreeCoinLauncher(this)
            dialog.show(parentFragmentManager, "DIALOG_FREE_CHARGE")
        }
    }
}
