/*
 * Hands the WebView's file-input requests to the host activity's image-only media picker and runs
 * the adult-certification event flow. When the page asks for the auth event, a counter stored in
 * preferences is compared with a limit. Under the limit, an image dialog is shown whose confirm
 * listener launches AdultCertifyActivity; otherwise that activity is launched directly. Both paths
 * start it through the inherited intentLauncher. onResultReceived shows a reward message only for
 * an OK result that carries a non-empty coin string.
 */
package app.webview2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.PickVisualMedia
import app.di.AppLogger
import app.di.ViewUtils
import app.dialog.ImageDialogFragment
import app.dialog.MessageDialogFragment
import app.home.HomeActivity
import app.home.ActionCallbackAdapter
import app.home.HomeFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity

/**
 * 성인 인증 이벤트와 WebView 파일 선택을 처리하는 WebView Fragment.
 */
class AuthWebViewFragment : DialogInjector() {

    /** long-click 차단 */
    private class PresenterComponent : View.OnLongClickListener {
        /**
         * Returning true marks the long-press as consumed, so the WebView's own long-press
         * handling does not run.
         */
        override fun onLongClick(v: View?): Boolean = true
    }

    /**
     * WebView 의 input type=file 클릭 시 사진 선택 흐름.
     *
     * <p>선택 결과 콜백을 HomeActivity 에 맡기고 미디어 선택 launcher 를 실행한다.
     */
    override fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        // Throws ClassCastException if the host is not a HomeActivity; the base class's onAttach
        // makes the same assumption.
        val ctx = activity as HomeActivity
        // Stores the callback on the host so the picked item can reach the WebView.
        // FileChooserCallback treats a uri whose text is "NULL" as a cancel and delivers null
        // instead.
        ctx.hybridHelper = FileChooserCallback(this, filePathCallback)
        val launcher = ctx.pickMediaLauncher
        val request = PickVisualMediaRequest(PickVisualMedia.ImageOnly)
        launcher.launch(request)
    }

    /**
     * Same effect as the base version, using this class's own consuming listener.
     */
    override fun disableLongClick() {
        webView?.setOnLongClickListener(PresenterComponent())
    }

    /**
     * 오늘 인증 이벤트 노출 횟수가 한도 미만이면 이벤트 안내 dialog 를,
     * 아니면 AdultCertifyActivity 를 바로 띄운다.
     */
    override fun notifyShowAuthEvent() {
        val preferences = appPref.preferences
        // A missing key reads as -1, which is below any non-negative limit, so the dialog is
        // shown. Example: stored 2 with limit 3 shows the dialog, while stored 3 goes straight to
        // AdultCertifyActivity. This method only reads the counter.
        val limit = preferences.getInt("event_limit_today_auth", -1)
        val maxLimit = ViewUtils.getAuthEventLimit()
        val logMsg = "## notifyShowAuthEvent :: appPref.limitTodayForAuthEvent :: $limit"
        AppLogger.debug(logMsg)
        if (limit < maxLimit) {
            val dialog = ImageDialogFragment()
            dialog.dataSource = appPref
            val listener = AdultCertifyListener(dialog, this)
            dialog.callback = listener
            // Without this return, the direct launch below would also run after the dialog is
            // shown.
            dialog.show(parentFragmentManager, "AUTH_EVENT")
            return
        }
        val hostActivity = activity
        val targetClass = AdultCertifyActivity::class.java
        val intent = Intent(hostActivity, targetClass)
        val launcher = intentLauncher
        launcher.launch(intent)
    }

    /**
     * 인증 이벤트 dialog 의 확인 응답: AdultCertifyActivity 실행 + dialog dismiss
     */
    class AdultCertifyListener(
        private val dialog: ImageDialogFragment,
        private val fragment: AuthWebViewFragment
    ) : HomeActivity.Callback {
        /**
         * The activity is read from the dialog before dismissing it. The launch goes through the
         * fragment's launcher, so the result is handled by this fragment and not by the dialog.
         */
        override fun onResult() {
            val hostActivity = dialog.activity
            val targetClass = AdultCertifyActivity::class.java
            val intent = Intent(hostActivity, targetClass)
            val launcher = fragment.intentLauncher
            launcher.launch(intent)
            // The state-loss-tolerant dismiss avoids an IllegalStateException if the host's state
            // has already been saved.
            dialog.dismissAllowingStateLoss()
        }
    }

    /** 아무 일도 하지 않는 ConfirmListener */
    class NoOpDialogListener : HomeFragment.ConfirmListener {
        /**
         * Both callbacks are empty.
         */
        override fun onConfirm() {}
        override fun onCancel2() {}
    }

    /**
     * 성인 인증 결과: 이벤트 보상 코인이 있으면 보상 안내 dialog 를 띄운다.
     */
    override fun onResultReceived(result: ActivityResult) {
        // Each early return skips the dialog: a non-OK result, no data, a missing extra, or an
        // empty string. Example: "100" is formatted into txt_auth_event_reward as the title.
        if (result.resultCode != Activity.RESULT_OK) return
        val intent = result.data ?: return
        val coinReward = intent.getStringExtra("extra_auth_event_coin")
        if (coinReward == null) return
        val logMsg = "## resultAdultCertify :: coinReward :: $coinReward"
        AppLogger.debug(logMsg)
        if (coinReward.length <= 0) return
        val rewardMsg = getString(R.string.txt_auth_event_reward, coinReward)
        // Type, message and cancel label are set to empty strings, leaving only the title and the
        // OK label.
        val emptyStr = ""
        val args = Bundle()
        args.putString("extra_type", emptyStr)
        args.putString("extra_title", rewardMsg)
        args.putString("extra_msg", emptyStr)
        args.putString("extra_ok", getString(R.string.txt_ok))
        args.putString("extra_cancel", emptyStr)
        args.putBoolean("extra_show_checkbox", false)
        val messageDialog = MessageDialogFragment()
        messageDialog.arguments = args
        messageDialog.cancelListener = ActionCallbackAdapter(null)
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(messageDialog, "DIALOG_EVENT_AUTH")
        // The state-loss-tolerant commit lets the dialog be added even if this runs after the
        // state is saved, instead of throwing.
        transaction.commitAllowingStateLoss()
    }

}
