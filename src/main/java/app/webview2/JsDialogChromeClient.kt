/*
 * Shows the page's JavaScript alert and confirm calls in the hosting activity's uncancelable
 * common dialog, and settles each pending JsResult from the button the user picks. Both overrides
 * return true, so WebView waits for the app instead of drawing its own dialog. Each JsResult is
 * handed to a small ActionCallback that confirms or cancels it when the dialog reports back.
 */
package app.webview2

import android.webkit.JsResult
import android.webkit.WebView
import app.di.AppLogger
import app.dialog.ActionCallback
import app.webview.CustomWebChromeClient
import com.solsaza.zzamtoon_n.R

/**
 * JavaScript 알림 다이얼로그 처리용 WebChromeClient
 */
class JsDialogChromeClient(private val activity: WebViewActivity) : CustomWebChromeClient() {

    /**
     * Only the positive button settles the alert. The activity is told first, then the script is
     * released with confirm().
     */
    class JsAlertCallback(
        private val activity: WebViewActivity,
        private val result: JsResult
    ) : ActionCallback {

        override fun onConfirm() {
            activity.onAlertConfirmed()
            result.confirm()
        }
        override fun onReset() {}
        override fun onToggle(checked: Boolean) {}
        override fun onCancel() {}
        override fun onDismiss() {}
    }

    /**
     * The positive button confirms, so JavaScript's confirm() returns true, and a dismissal
     * cancels, so it returns false. onCancel does nothing, so a cancel reaches the page only
     * through onDismiss.
     */
    class JsConfirmCallback(
        private val result: JsResult
    ) : ActionCallback {

        override fun onConfirm() {
            result.confirm()
        }
        override fun onReset() {}
        override fun onToggle(checked: Boolean) {}
        override fun onCancel() {}
        override fun onDismiss() {
            result.cancel()
        }
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        AppLogger.verbose("onJsAlert :: message :: $message")
        val positiveLabel = activity.getString(R.string.dialog_confirm_msg)
        // The dialog gets an empty title, the page message as its body and an empty negative
        // label.
        activity.showCommonDialogUncancelable(
            "", message, "",
            positiveLabel, "",
            JsAlertCallback(activity, result),
            false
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
        val positiveLabel = activity.getString(R.string.dialog_confirm_msg)
        val negativeLabel = activity.getString(R.string.dialog_cancel_msg)
        activity.showCommonDialogUncancelable(
            "", message, "",
            positiveLabel, negativeLabel,
            JsConfirmCallback(result),
            false
        )
        return true
    }
}
