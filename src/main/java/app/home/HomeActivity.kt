package app.home

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.PickVisualMedia
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import app.di.AnalyticsTracker
import app.di.AppLogger
import app.di.AppPreferences
import app.di.SessionController
import app.di.ViewUtils
import app.dialog.ActionCallback
import app.dialog.EventGuideDialog
import app.dialog.MessageDialogFragment
import app.listener.WallListener
import app.viewmodel.HomeViewModel
import app.webview2.FileChooserCallback
import app.webview2.WebViewFragment2
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import com.solsaza.zzamtoon_n.network.vo.Alarm
import com.solsaza.zzamtoon_n.network.vo.ResTag
import com.solsaza.zzamtoon_n.network.vo.User
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.viewer.WebViewCommentActivity
import java.time.Duration
import java.time.LocalDateTime

/**
 * [HomeActivity]
 */
open class HomeActivity : BaseActivity() {
    companion object {
        // Default constants
        const val DEFAULT_INT = 0

        /** The static form callers use; the last argument is the mask of defaulted parameters (isLogout). */
        @JvmStatic
        fun startMainActivity(activity: HomeActivity, moveTab: String, defaults: Int) = activity.startMainActivity(moveTab)
    }

    /**
     * 웹페이지 화면에 메세지 출력
     *
     * @param buttonType    {@link Integer.TYPE}
     * @param colVal        {@link String}
     * @param wallListener  {@link WallListener}
     */
    fun showMessageWithCallback(
        buttonType: Int,
        colVal: String?,
        wallListener: WallListener?
    ) {
        // Once finishing, no dialog is shown and the stored listener is not replaced.
        if (isFinishing) return
        // The listener is kept in a field rather than captured, so a later call replaces it and
        // the dialog of an earlier call then reports to the newer listener.
        pendingCallback = wallListener
        showCommonDialogUncancelable(
            "",
            colVal,
            "",
            getString(R.string.bt_text_ok),
            if (buttonType == 1) getString(R.string.bt_text_cancel) else "",
            object : ActionCallback {
                override fun onConfirm() {
                    pendingCallback?.onConfirm()
                }

                override fun onDismiss() {
                    pendingCallback?.onCancel()
                }

                override fun onCancel() {}

                override fun onReset() {}

                override fun onToggle(checked: Boolean) {}
            },
            false
        )
    }

    /**
     * 알람 팝업 (이벤트,푸시)
     *
     * @method checkAlarm
     * @param alarm                     {@link Alarm}           알람
     * @param appOut                    {@link [Activity]}      앱 종료 시 사용
     * @param isEvent                   {@link Boolean}         이벤트 여부
     */
    @JvmOverloads
    fun checkAlarm(
        alarm: Alarm?,
        appOut: Activity? = null,
        isEvent: Boolean = false
    ) {
        AppLogger.debug("## checkAlarm ## :: alarm :: $alarm")

        // Nothing is shown unless the alarm exists, has a non-empty type and alarm_yn is exactly
        // "Y".
        if (alarm != null && (!alarm.alarm_type.isNullOrEmpty() && alarm.alarm_yn == "Y")) {
            when (alarm.alarm_type) {
                "4" -> {
                    // For type "4", an event call shows a toast with the fixed value "5" in the
                    // message, and any other call opens the event guide dialog without a message.
                    if (isEvent) {
                        val msg = "${getString(R.string.join_step3)} ${
                            getString(
                                R.string.main_dialog_event_msg2,
                                getString(R.string.main_dialog_event_msg3, "5")
                            )
                        }"
                        Toast.makeText(
                            applicationContext,
                            msg,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        EventGuideDialog().show(
                            supportFragmentManager,
                            "DIALOG_EVENT_GUIDE"
                        )
                    }
                }

                "5" -> {
                    EventGuideDialog(alarm.alarm_msg).show(
                        supportFragmentManager, "DIALOG_EVENT_GUIDE"
                    )
                }

                else -> {
                    showCommonDialog(
                        alarm.alarm_msg,
                        "",
                        getString(R.string.bt_text_ok),
                        if (alarm.alarm_type == "2") getString(R.string.bt_text_cancel) else "",
                        ExitDialogListener(this, appOut)
                    )
                }
            }
        }
    }

    /**
     * 메인액티비티 호출
     *
     * @param moveTab    {@link String} 이동할 탭
     * @param isLogout   {@link Boolean} 로그아웃 여부 기본값 false
     */
    @JvmOverloads
    fun startMainActivity(moveTab: String, isLogout: Boolean = false) {
        val intent = Intent(this, MainRenewActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity and delivers the extras to it
        // as a new intent, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // 강제로 홈이동
        intent.putExtra("extra_forced_home", true)
        // 이동할 탭
        intent.putExtra("extra_move_tab", moveTab)
        // 로그아웃 여부
        intent.putExtra("extra_is_logout", isLogout)
        // 드로워 닫기
        intent.putExtra("extra_is_close_drawer", true)
        startActivity(intent)
    }

    /**
     * The file chooser callback is kept on the activity so it outlives the chooser launch; it is
     * null when no file choice is pending.
     */
    var hybridHelper: FileChooserCallback? = null

    /** 앱 설정 정보 */
    lateinit var appPref: AppPreferences
    /**
     * When null, back press falls through to the default handling.
     */
    var webViewBase: WebViewFragment2? = null
    lateinit var fbLogEventUtil: AnalyticsTracker
    // 회원 정보
    private var user: User? = null
    private var pendingCallback: WallListener? = null
    /** 로그인 회원 정보 */
    lateinit var loginUser: SessionController
    private val viewModel: HomeViewModel by viewModels()

    /**
     * 다이얼로그 생성 메소드
     *
     * @param title     {@link String} 타이틀
     * @param listener  {@link WallListener} 콜백
     * @return {@link MessageDialogFragment} 알림 다이얼로그
     */
    fun createDialogFragment(
        title: String?,
        listener: WallListener
    ): MessageDialogFragment {
        val args = Bundle()
        args.putString("extra_type", "")
        args.putString("extra_title", title)
        args.putString("extra_msg", "")
        args.putString("extra_ok", getString(R.string.bt_text_ok))
        args.putString("extra_cancel", "")
        args.putBoolean("extra_show_checkbox", false)

        val dialogFragment = MessageDialogFragment()
        dialogFragment.arguments = args
        dialogFragment.cancelListener = object : ActionCallback {
            override fun onConfirm() {
                listener.onConfirm()
            }

            override fun onDismiss() {
                listener.onCancel()
            }

            override fun onCancel() {}

            override fun onReset() {}

            override fun onToggle(checked: Boolean) {}
        }
        return dialogFragment
    }

    /**
     * 지정된 태그로 이동
     *
     * @param tagInfo 태그 객체
     */
    fun moveTag(tagInfo: ResTag) {
        // 객체 확인
        if (tagInfo.target_idx.isEmpty()) {
            tagInfo.target_idx = tagInfo.tag_idx
        } else if (tagInfo.tag_idx.isEmpty()) {
            tagInfo.tag_idx = tagInfo.target_idx
        }

        AppLogger.verbose("moveTag :: type :: ${tagInfo.type} | tag :: ${tagInfo.tag}")
        when (tagInfo.type) {
            "G" -> { // TAG_TYPE_GENRE
                moveMainTab("G", tagInfo.target_idx)
            }

            "F" -> { // TAG_TYPE_FREE
                // The free tab ignores the indexes and opens through startMainActivity, so it also
                // gets the close-drawer flag that the other tab moves do not.
                startMainActivity("F", false)
            }

            "W" -> { // TAG_TYPE_WEEKLY
                AppLogger.verbose("TAG_TYPE_WEEKLY :: target_idx :: ${tagInfo.target_idx}")
                moveMainTab("W", tagInfo.target_idx)
            }

            "T" -> { // TAG_TYPE_TAGWORD
                val intent = Intent(this@HomeActivity, SearchActivity::class.java)
                intent.putExtra("extra_tag", tagInfo)
                startActivity(intent)
            }

            else -> {}
        }
    }

    /**
     * 구매페이지 오픈
     *
     * @method openPurchase
     */
    fun openPurchase() {
        val intent = Intent(this@HomeActivity, PurchaseHybridActivity::class.java)
        startActivity(intent)
    }

    /**
     * 메인탭 이동
     *
     * @param move {@link String} 이동할 탭
     * @param targetIdx {@link String} 이동할 탭 타겟 인덱스
     */
    fun moveMainTab(move: String?, targetIdx: String) {
        AppLogger.verbose("moveMainTab :: move :: $move / targetIdx :: $targetIdx")
        val intent = Intent(this@HomeActivity, MainRenewActivity::class.java)
        // Same flags as startMainActivity, so an existing main activity is reused; this version
        // sends a target index but no logout or drawer extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // 강제로 홈이동
        intent.putExtra("extra_forced_home", true)
        // 이동할 탭
        intent.putExtra("extra_move_tab", move)
        // 이동할 탭 타겟 인덱스
        intent.putExtra("extra_move_tab_target", targetIdx)
        startActivity(intent)
    }

    /**
     * 컨펌 알림
     *
     * @method showConfirmDialog
     * @param message  {@link String}   알림 내용
     * @param listener {@link ConfirmListener} 컨펌 콜백
     */
    fun showConfirmDialog(message: String?, listener: ConfirmListener) {
        showCommonDialogUncancelable(
            getString(R.string.confirm),
            message,
            "",
            getString(R.string.bt_text_ok_),
            "",
            object : ActionCallback {
                override fun onConfirm() {
                    listener.onConfirm()
                }

                override fun onCancel() {}

                override fun onDismiss() {}

                override fun onReset() {}

                override fun onToggle(checked: Boolean) {}
            }, false
        )
    }

    /**
     * 성인인증 결과
     *
     * @method onAdultCertifyResult
     * @param result {@link Intent} 결과
     */
    open fun onAdultCertifyResult(result: Intent?) {
        AppLogger.debug("#### resultAdultCertify | result :: ${result?.data}")
    }

    open fun onInAppPurchaseResult(result: Intent?) {
        AppLogger.debug("## resultInAppPurchase :: result :: ${result?.data} ##")
    }

    /**
     * 로그인(회원가입) 결과
     *
     * @method onLoginResult
     * @param result {@link Intent} 결과
     */
    open fun onLoginResult(result: Intent?) {
        AppLogger.debug("## resultLogin :: result :: ${result?.data}")
    }

    /**
     * 세팅 결과
     *
     * @method onSettingResult
     * @param result {@link Intent} 결과
     */
    open fun onSettingResult(result: Intent?) {
        AppLogger.debug("## resultSetting :: result :: ${result?.data} ##")
    }

    /**
     * 권한 요청 결과 처리 런처
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

    /* ************************************************************************************************************************************* */

    /**
     * 댓글 선택
     *
     * @method resultComment
     * @param result {@link Intent} 결과
     */
    open fun onCommentResult(result: Intent?) {
        AppLogger.debug("## resultComment :: result :: ${result?.data} ##")
    }

    /**
     * 미디어 선택 런처
     */
    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(PickVisualMedia(), PhotoPickerResultCallback(this))

    /**
     * 결과 데이터 없이 호출되는 결과 처리
     */
    open fun onEmptyResult() {

    }

    /**
     * 권한 요청 결과 처리 런처
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    /**
     * 인앱 결제 처리 런처
     */
    val inAppPurchaseLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onInAppPurchaseResult(result.data)                      // 결과 데이터 처리
    }

    /**
     * 구매 결과 처리 런처
     */
    val purchaseLauncher: ActivityResultLauncher<Bundle> = registerForActivityResult(
        PurchaseContract()
    ) { resultCode ->
        onInAppPurchaseResult(resultCode)
    }

    /**
     * 무료 충전 결과 처리 런처
     */
    val freeCoinLauncher: ActivityResultLauncher<Bundle?> = registerForActivityResult(
        FreeCoinContract()
    ) {
        // The free coin result is dropped; onEmptyResult is called whatever the outcome, including
        // cancel.
        onEmptyResult()
    }

    /**
     * 성인인증 결과 처리 런처
     */
    val adultCertifyLauncher: ActivityResultLauncher<Bundle?> = registerForActivityResult(
        AdultCertifyContract()
    ) { resultCode ->
        onAdultCertifyResult(resultCode)
    }

    /**
     * 댓글 처리 런처
     */
    val commentLauncher: ActivityResultLauncher<Bundle> = registerForActivityResult(
        CommentContract()
    ) { resultCode ->
        onCommentResult(resultCode)
    }

    /**
     * 로그인 결과 처리 런처
     */
    val loginLauncher: ActivityResultLauncher<Bundle?> = registerForActivityResult(
        LoginContract()
    ) { resultCode ->
        onLoginResult(resultCode)
    }

    /**
     * 설정 결과 처리 런처
     */
    val settingLauncher: ActivityResultLauncher<Bundle?> = registerForActivityResult(
        SettingContract()
    ) { resultCode ->
        onSettingResult(resultCode)
    }

    /**
     * ok(확인) 버튼 리스너
     */
    interface ConfirmListener {
        /**
         * ok(확인) 버튼 클릭 리스너
         */
        fun onConfirm()
    }

    /**
     * 앱 상세 설정 화면 이동 리스너
     */
    class OpenAppSettingsListener(
        /**
         * [HomeActivity]
         */
        private val activity: HomeActivity
    ) : ConfirmListener {
        /**
         *  OK(ConfirmListener) 설정
         */
        override fun onConfirm() {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)
            )
            // The app details screen is started through the in-app purchase launcher, so returning
            // from system settings calls onInAppPurchaseResult, normally with null because
            // settings does not return RESULT_OK with data.
            activity.inAppPurchaseLauncher.launch(intent)
        }
    }

    /**
     * 계정(로그인) 결과 콜백 인터페이스
     */
    interface Callback {
        /**
         * 계정(로그인) 결과 콜백 리스너
         */
        fun onResult()
    }

    fun showCommonDialogUncancelable(
        type: String?,
        title: String?,
        msg: String?,
        ok: String?,
        cancel: String?,
        onActionCallback: ActionCallback?,
        showCancelXButton: Boolean
    ) {
        val dlg = MessageDialogFragment()
        val args = Bundle()
        args.putString("extra_type", type)
        args.putString("extra_title", title)
        args.putString("extra_msg", msg)
        args.putString("extra_ok", ok)
        args.putString("extra_cancel", cancel)
        args.putBoolean("extra_show_checkbox", false)
        args.putBoolean("extra_show_cancel_x_button", showCancelXButton)
        dlg.arguments = args
        dlg.cancelListener = onActionCallback
        // Back and outside taps cannot close this dialog, so onDismiss only runs through the
        // dialog's own buttons.
        dlg.isCancelable = false
        // commitAllowingStateLoss lets the dialog be added after the state is saved; in that case
        // it can be lost on restore without an exception.
        supportFragmentManager.beginTransaction()
            .add(dlg, "COMMON_DIALOG_UNCANCEL")
            .commitAllowingStateLoss()
    }

    /**
     * Unlike the uncancelable variant, this dialog can be closed with back or an outside tap, and
     * it sends no cancel-X flag.
     */
    fun showCommonDialog(title: String?, msg: String?, ok: String?, cancel: String?, onActionCallback: ActionCallback?) {
        val dlg = MessageDialogFragment()
        val args = Bundle()
        args.putString("extra_type", "")
        args.putString("extra_title", title)
        args.putString("extra_msg", msg)
        args.putString("extra_ok", ok)
        args.putString("extra_cancel", cancel)
        args.putBoolean("extra_show_checkbox", false)
        dlg.arguments = args
        dlg.cancelListener = onActionCallback
        supportFragmentManager.beginTransaction()
            .add(dlg, "COMMON_DIALOG")
            .commitAllowingStateLoss()
    }

    private var loadingDialog: android.app.ProgressDialog? = null

    /** Shows a waiting dialog with [message] until hideLoading. */
    fun showLoading(message: String) {
        if (loadingDialog == null) loadingDialog = android.app.ProgressDialog(this).apply { setCancelable(false) }
        loadingDialog!!.setMessage(message)
        if (!isFinishing) loadingDialog!!.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun showMessage(message: String) {
        // Type 2 means OK only. The activity is finished only when the message text equals the
        // finish message string exactly.
        showMessageWithCallback(2, message, object : WallListener {
            override fun onConfirm() {
                if (message == getString(R.string.message_finish)) finish()
            }

            override fun onCancel() {
                // Do nothing on cancel
            }
        })
    }

    override fun onBackPressed() {
        val webViewBase = webViewBase
        if (webViewBase != null) {
            val webView = webViewBase.webView
            if (webView != null) {
                // Back first walks the web view history. With no history left, the activity held
                // by the fragment is finished instead of calling super. If the fragment exists but
                // has no web view, back does nothing at all.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    (webViewBase.contextWebviewBase as HomeActivity).finish()
                }
            }
        } else {
            // The default back handling is used only when no web view fragment is attached.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and status bar appearance are set before super.onCreate so they apply
        // before any content is laid out; light status bar icons are turned off, giving
        // light-coloured icons for a dark background.
        enableEdgeToEdge()
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        super.onCreate(savedInstanceState)
        AppLogger.verbose("onCreate :: $localClassName")
        // This reads appPref in onCreate, so appPref must already be assigned by the time
        // super.onCreate returns, or the lateinit access throws.
        AppLogger.e("push token : ", appPref.preferences.getString("push_token", ""))

        viewModel.getEventLiveData().observe(this) { }

        // A null or empty push index skips the whole check, so the stored push time is only read
        // or written while a push index exists.
        val pushIdx = appPref.preferences.getString("push_idx", "")
        if (pushIdx?.isNotEmpty() == true) {
            // A null time string is left untouched; only an empty string starts the one-hour
            // window.
            val pushDateTimeStr = appPref.preferences.getString("push_date_time", "")

            if (pushDateTimeStr != null) {
                if (pushDateTimeStr.isNotEmpty()) {
                    // The push info lives for one hour from the first launch that sees it. If the
                    // push index is set but no time has been stored yet, the current time is
                    // stored; on a later launch, once more than 3600 seconds have passed, both
                    // index and time are cleared.
                    val diffSeconds = ViewUtils.getElapsedSeconds(pushDateTimeStr)
                    val maxSeconds = Duration.ofHours(1).seconds
                    // 푸시 수신 후 1시간이 지나면 푸시 정보 초기화
                    if (diffSeconds > maxSeconds) {
                        appPref.setPushIdx("")
                        appPref.setPushDateTime("")
                    }
                } else {
                    val currentDateTime = LocalDateTime.now()
                    AppLogger.debug("currentDateTime :: $currentDateTime")
                    appPref.setPushDateTime(currentDateTime.toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppLogger.verbose("onResume :: $localClassName")

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

        AppLogger.verbose(
            "areNotificationsEnabled :: $areNotificationsEnabled ::: appPref.notiEvent ${appPref.isNotiEvent}"
        )

        // The system notification permission is treated as the source of truth: if the user
        // toggled notifications in system settings while away, the stored flag is overwritten and
        // the new state is sent as "Y" or "N".
        if (appPref.isNotiEvent != areNotificationsEnabled) {
            appPref.isNotiEvent = areNotificationsEnabled

            viewModel.updateNotiEvent(if (areNotificationsEnabled) "Y" else "N")

            AppLogger.verbose(
                "request => areNotificationsEnabled :: $areNotificationsEnabled ::: appPref.notiEvent ${appPref.isNotiEvent}"
            )
        }
    }

    /**
     * 무료 충전 계약
     */
    class FreeCoinContract : ActivityResultContract<Bundle?, Intent?>() {
        /**
         * 호출 전 데이터 전달
         *
         * @param context     {@link Context}   컨텍스트
         * @param inputBundle {@link Bundle}    입력 번들
         * @return {@link Intent}
         */
        override fun createIntent(context: Context, inputBundle: Bundle?): Intent {
            AppLogger.info("## FreeCoinContract :: createIntent :: inputBundle :: $inputBundle")
            val intent = Intent(context, FreeCoinActivity::class.java)
            if (inputBundle != null) {
                intent.putExtras(inputBundle)
            }
            return intent
        }

        /**
         * 호출 후 결과 처리
         *
         * @param resultCode    {@link Integer}   결과 코드
         * @param intent        {@link Intent}    결과 인텐트
         * @return {@link Intent}
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            AppLogger.info(
                "## parseResult :: ${
                    when (resultCode) {
                        Activity.RESULT_OK -> "RESULT_OK"
                        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                        else -> resultCode.toString()
                    }
                }"
            )
            // The same rule holds for every contract below: a result counts only when the code is
            // RESULT_OK and an intent came back. A cancel, any other code, or an OK without data
            // all give null, so callers cannot tell "cancelled" from "OK with no data".
            return if (intent == null || resultCode != Activity.RESULT_OK) null else intent
        }
    }

    /**
     * 구매 계약
     */
    class PurchaseContract : ActivityResultContract<Bundle, Intent?>() {
        /**
         * 호출 전 데이터 전달
         *
         * @param context     {@link Context}   컨텍스트
         * @param input       {@link Bundle}    입력 번들
         * @return {@link Intent} 구매 인텐트
         */
        override fun createIntent(context: Context, input: Bundle): Intent {
            AppLogger.debug("## createIntent ## :: inputBundle :: $input")
            val intent = Intent(context, PurchaseHybridActivity::class.java)
            intent.putExtras(input)
            return intent
        }

        /**
         * 호출 후 결과 처리
         *
         * @param resultCode    {@link Integer}   결과 코드
         * @param intent        {@link Intent}    결과 인텐트
         * @return {@link Intent}
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            AppLogger.debug(
                "## parseResult :: ${
                    when (resultCode) {
                        Activity.RESULT_OK -> "RESULT_OK"
                        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                        else -> resultCode.toString()
                    }
                }"
            )
            return if (intent == null || resultCode != Activity.RESULT_OK) null else intent
        }
    }

    /**
     * 성인인증 계약
     */
    class AdultCertifyContract : ActivityResultContract<Bundle?, Intent?>() {
        /**
         * 호출 전 데이터 전달
         *
         * @param context     {@link Context}   컨텍스트
         * @param inputBundle {@link Bundle}    입력 번들
         * @return {@link Intent} 성인인증 인텐트
         */
        override fun createIntent(context: Context, inputBundle: Bundle?): Intent {
            AppLogger.info("## AdultCertifyContract :: createIntent :: inputBundle :: $inputBundle ##")
            val intent = Intent(context, AdultCertifyActivity::class.java)
            if (inputBundle != null) {
                intent.putExtras(inputBundle)
            }
            return intent
        }

        /**
         * 호출 후 결과 처리
         *
         * @param resultCode    {@link Integer}   결과 코드
         * @param intent        {@link Intent}    결과 인텐트
         * @return {@link Intent}
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            AppLogger.info(
                "## AdultCertifyContract :: parseResult :: ${
                    when (resultCode) {
                        Activity.RESULT_OK -> "RESULT_OK"
                        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                        else -> resultCode.toString()
                    }
                } ##"
            )
            return if (intent == null || resultCode != Activity.RESULT_OK) null else intent
        }
    }

    /**
     * 댓글 계약
     */
    class CommentContract : ActivityResultContract<Bundle, Intent?>() {
        /**
         * 호출 전 데이터 전달
         *
         * @param context     {@link Context}   컨텍스트
         * @param input       {@link Bundle}    입력 번들
         * @return {@link Intent} 댓글 인텐트
         */
        override fun createIntent(context: Context, input: Bundle): Intent {
            AppLogger.debug("## CommentContract :: createIntent :: inputBundle :: $input ##")
            val intent = Intent(context, WebViewCommentActivity::class.java)
            intent.putExtras(input)
            return intent
        }

        /**
         * 호출 후 결과 처리
         *
         * @param resultCode    {@link Integer}   결과 코드
         * @param intent        {@link Intent}    결과 인텐트
         * @return {@link Intent}
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            AppLogger.debug(
                "## CommentContract :: parseResult :: ${
                    when (resultCode) {
                        Activity.RESULT_OK -> "RESULT_OK"
                        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                        else -> resultCode.toString()
                    }
                } ##"
            )
            return if (intent == null || resultCode != Activity.RESULT_OK) null else intent
        }
    }

    /**
     * 로그인 계약
     */
    class LoginContract : ActivityResultContract<Bundle?, Intent?>() {
        /**
         * 호출 전 데이터 전달
         *
         * @param context     {@link Context}   컨텍스트
         * @param inputBundle {@link Bundle}    입력 번들
         * @return {@link Intent} 로그인 인텐트
         */
        override fun createIntent(context: Context, inputBundle: Bundle?): Intent {
            AppLogger.info("## LoginContract :: createIntent :: inputBundle :: $inputBundle ##")
            val intent = Intent(context, JoinAndLoginRenewActivity::class.java)
            if (inputBundle != null) {
                intent.putExtras(inputBundle)
            }
            return intent
        }

        /**
         * 호출 후 결과 처리
         *
         * @param resultCode    {@link Integer}   결과 코드
         * @param intent        {@link Intent}    결과 인텐트
         * @return {@link Intent}
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            AppLogger.info(
                "## LoginContract :: parseResult :: ${
                    when (resultCode) {
                        Activity.RESULT_OK -> "RESULT_OK"
                        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                        else -> resultCode.toString()
                    }
                } ##"
            )
            return if (intent == null || resultCode != Activity.RESULT_OK) null else intent
        }
    }

    /**
     * 설정 계약
     */
    class SettingContract : ActivityResultContract<Bundle?, Intent?>() {
        /**
         * 호출 전 데이터 전달
         *
         * @param context     {@link Context}   컨텍스트
         * @param inputBundle {@link Bundle}    입력 번들
         * @return {@link Intent} 설정 인텐트
         */
        override fun createIntent(context: Context, inputBundle: Bundle?): Intent {
            AppLogger.info("## SettingContract :: createIntent :: inputBundle :: $inputBundle ##")
            val intent = Intent(context, SettingActivity::class.java)
            if (inputBundle != null) {
                intent.putExtras(inputBundle)
            }
            return intent
        }

        /**
         * 호출 후 결과 처리
         *
         * @param resultCode    {@link Integer}   결과 코드
         * @param intent        {@link Intent}    결과 인텐트
         * @return {@link Intent}
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            AppLogger.info(
                "## SettingContract :: parseResult :: ${
                    when (resultCode) {
                        Activity.RESULT_OK -> "RESULT_OK"
                        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                        else -> resultCode.toString()
                    }
                } ##"
            )
            return if (intent == null || resultCode != Activity.RESULT_OK) null else intent
        }
    }

}
