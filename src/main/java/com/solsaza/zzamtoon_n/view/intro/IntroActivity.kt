/*
 * Runs the launch screen: it reads push extras from the launch intent, asks the view model for
 * system info, and then either shows an update dialog or opens MainRenewActivity. onCreate saves
 * the push index and time, stores the push routing values in fields, wires the view model's
 * LiveData, and starts SystemInfoRequest with the stored first_yn flag. The version check in
 * proceedWithSystemCheck compares the server's latest_ver with the built-in version. It goes to
 * the main screen when the app is not older, and otherwise shows a forced or optional update
 * dialog. Every network failure ends in an uncancelable error dialog that finishes the activity.
 */
package com.solsaza.zzamtoon_n.view.intro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionDispatcher
import app.home.HomeActivity
import app.callbacks.MultiCallback
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import com.solsaza.zzamtoon_n.network.vo.Alarm
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.SystemCheck
import app.di.AppLogger
import app.di.UrlBuilder
import app.dialog.ActionCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.intro.IntroViewModel
import app.intro.SystemInfoRequest
import com.solsaza.zzamtoon_n.R
import kotlinx.coroutines.launch
import prefs.PrefsWriter
import viewbinding.ActivityIntroBinding
import java.time.LocalDateTime

class IntroActivity : HomeActivity() {
    private lateinit var mBinding: ActivityIntroBinding
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    val notificationPermissionLauncher = registerForActivityResult(RequestPermission(), MultiCallback(this))
    private var startFrom : String = ""
    private var move : String? = null
    private var refIdx : String? = null
    private var publishType : String? = null
    var alarm : Alarm? = null
    var systemCheck: SystemCheck? = null
    private val viewModel: IntroViewModel by viewModels()

    companion object{
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.root.isFocusable = true

        appPref.setCurrentTab(DEFAULT_INDEX)

        // Only a "start_push" launch fills the routing fields; any other launch leaves startFrom
        // empty, and moveMain then sends "start_launcher".
        if (intent != null && intent.extras != null) {
            getIntent()?.extras?.let {
                if (it.getString("start_from", "") == "start_push") {
                    AppLogger.debug("onResume :: START_FROM == PUSH | pushIdx :: ${it?.getString("push_idx")}")
                    appPref.setPushIdx(it?.getString("push_idx"))
                    appPref.setPushDateTime(LocalDateTime.now().also { dt -> AppLogger.debug("currentDateTime :: ${dt}") }.toString())
                    fbLogEventUtil.logAnalyticsEvent(null, "push_event")
                    startFrom = "start_push"
                    // The defaults "0", "0" and "W" apply only when the extra is absent from the
                    // bundle.
                    move = it?.getString("move", "0")
                    refIdx = it?.getString("ref_idx", "0")
                    publishType = it?.getString("publish_type", "W")
                }
            }
        }

        // A new ActionDispatcher is built for each emission and given the system info.
        viewModel.systemInfo.observe(this) { sysInfo -> ActionDispatcher(this, 0)(sysInfo) }
        viewModel.errorMessage.observe(this) { msg -> showErrorDialog(msg) }
        viewModel.failureEvent.observe(this) { showErrorDialog(getString(R.string.network_error_message)) }
        viewModel.exceptionEvent.observe(this) { showErrorDialog(getString(R.string.network_error_message)) }

        // The value is "Y" until moveMain first writes "N", so only a launch that has never
        // reached the main screen sends "Y".
        val firstYn = appPref.preferences.getString("first_yn", "Y") ?: "Y"
        lifecycleScope.launch { SystemInfoRequest(viewModel, firstYn).run() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    fun proceedWithSystemCheck(sysCheck: SystemCheck?) = checkVersion(sysCheck)

    private fun checkVersion(sysCheck: SystemCheck?) {
        if (sysCheck == null) return
        val popup = sysCheck.popup
        val latestVer = sysCheck.latest_ver
        // The server version is stored before any comparison, even when it is null or turns out
        // not to be newer.
        PrefsWriter.putString(appPref.preferences, "latest_app_ver", latestVer)

        // 버전 체크 시작
        val CURRENT_VER = "3.0.0"
        // Dot-separated components are compared numerically in order, so a server value of "3.1.0"
        // is newer than "3.0.0".
        val mLatestVer = latestVer?.split(".")?.map { it.trim().takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        val mCurrentVer = CURRENT_VER.split(".").map { it.toInt() }
        AppLogger.verbose("mLatestVer :: $mLatestVer")
        AppLogger.verbose("mCurrentVer :: $mCurrentVer")
        // A missing latest_ver ends here, with no dialog and no move to the main screen.
        if (mLatestVer == null) return
        // For example, server [3,1] against current [3,0,0] compares 1 > 0 at index 1, so the
        // update dialog follows; server [3,0] gives 0 and goes straight to the main screen.
        if (compareVersions(mLatestVer, mCurrentVer) <= 0) {
            moveMain(popup)
            return
        }

        // With "Y", only confirm does anything, and it opens the store, so the user cannot reach
        // the main screen; any other value allows skipping.
        if (sysCheck.update_type == "Y") {
            // 서버 응답에 update_message가 없을 경우 기본 메시지 사용
            val updateMessage = sysCheck.update_message ?: getString(R.string.update_forced_message)
            showCommonDialogUncancelable("", getString(R.string.update_forced_title),
                updateMessage, getString(R.string.bt_text_ok),"", object: ActionCallback {
                override fun onConfirm() {
                    openStore(this@IntroActivity)
                }
                override fun onToggle(isChecked: Boolean) {
                }
                override fun onReset() {}
                override fun onDismiss() {}
                override fun onCancel() {
                }
            }, false)
        } else {
            // 서버 응답에 update_message가 없을 경우 기본 메시지 사용
            val updateMessage = sysCheck.update_message ?: getString(R.string.update_optional_message)
            showCommonDialog(getString(R.string.update_optional_title),
                updateMessage, getString(R.string.bt_text_ok),
                getString(R.string.bt_text_cancel), object : ActionCallback {
                override fun onConfirm() {
                    openStore(this@IntroActivity)
                }
                override fun onToggle(isChecked: Boolean) {
                }
                override fun onReset() {}

                // Both dismiss and cancel continue to the main screen, so the user can skip an
                // optional update.
                override fun onDismiss() {
                    moveMain(popup)
                }
                override fun onCancel() {
                    moveMain(popup)
                }
            })
        }
    }

    /**
     * Returns negative, zero or positive like compareTo, padding the shorter list with zeros, so
     * [3,1] and [3,1,0] are equal.
     */
    private fun compareVersions(a: List<Int>, b: List<Int>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }

    // 첫 번째 주소로 열지 못하면 두 번째 주소로 다시 시도한 뒤 화면 종료
    private fun openStore(activity: IntroActivity) {
        try {
            UrlBuilder(activity)
            val uri = Uri.parse(activity.getString(R.string.store_market_url))
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            UrlBuilder(activity)
            val uri = Uri.parse(activity.getString(R.string.store_web_url))
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        // The intro is finished after either store intent starts, so coming back from the store
        // does not show this screen again.
        activity.finish()
    }

    private fun moveMain(popupList: ArrayList<Popup>?) {
        checkAlarm(alarm, this)
        // 2-2 Pref에 "N"으로 update 처리
        val pref = appPref
        // Writing "N" here marks that the intro has completed once; onCreate reads this flag on
        // the next launch.
        pref.preferences.edit().putString("first_yn", "N").apply()

        // 3. 메인화면 Move
        val mainIntent = Intent(this@IntroActivity, MainRenewActivity::class.java)
        AppLogger.debug("#### moveMain :: mStart = $startFrom | mMove = $move | mRefForMove = $refIdx")

        // The push routing values are forwarded unchanged so that the main screen can open the
        // pushed content.
        if (!TextUtils.isEmpty(startFrom)) {
            mainIntent.putExtra("start_from", startFrom)
            mainIntent.putExtra("move", move)
            mainIntent.putExtra("ref_idx", refIdx)
            mainIntent.putExtra("move_2_depth", null as? String)
            mainIntent.putExtra("publish_type", publishType)
        } else {
            mainIntent.putExtra("start_from", "start_launcher")
        }

        val bundle = Bundle()
        // The popup list may be null; it travels inside its own bundle under "bundle_popup_list".
        bundle.putParcelableArrayList("popup_list", popupList)

        mainIntent.putExtra("bundle_popup_list", bundle)
        // CLEAR_TOP together with the finish() below leaves the main screen on top without the
        // intro in the back stack.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(mainIntent)
        finish()
    }

    /** The error dialog and a toast, as the merged callbacks (ToastCallback, ErrorActionCallback) call them. */
    fun showError(message: String?) = showErrorDialog(message)

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    private fun showErrorDialog(message: String?) {
        // Several observers can report errors, and a dialog is skipped once the activity is
        // already finishing.
        if (isFinishing) return
        showCommonDialogUncancelable("", getString(R.string.network_error_title), message, getString(R.string.bt_text_ok),
        "", object: ActionCallback{
            override fun onConfirm() {
                // Confirming closes the intro, and the app does not retry the request.
                finish()
            }
            override fun onToggle(isChecked: Boolean) {}
            override fun onReset() {}
            override fun onDismiss() {}
            override fun onCancel() {}
        }, false )
    }

    /**
     * Sizes are read once the window has focus, after layout, because the root view may still
     * measure 0 before then; each later focus gain overwrites the stored values.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus){
            AppLogger.debug("onWindowFocusChanged :: screen width :: ${mBinding.root.width}")
            AppLogger.debug("onWindowFocusChanged :: screen height :: ${mBinding.root.height}")

            // 디바이스 가로해상도 저장
            appPref.preferences.edit().putInt("screen_width", mBinding.root.width).apply()

            // 디바이스 세로해상도 저장
            appPref.preferences.edit().putInt("screen_height", mBinding.root.height).apply()
        }
    }
}
