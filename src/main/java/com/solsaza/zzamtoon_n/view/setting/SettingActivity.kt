/*
 * Settings screen that mirrors stored preferences and system state into switches, sends each user
 * change to SettingViewModel, and reacts to the view model's outcome streams. A checked-change on
 * a switch reaches onCheckedChanged. It compares the new state with the matching SharedPreferences
 * key, and only when they differ does it log an event and call the view model. The push switch
 * alone uses a click listener instead. The success observers shown refresh the shared menu and
 * user and then write the preference, while several error observers flip the switch back. Because
 * the preferences hold the last confirmed state, flipping a switch back does not resend the
 * request. Leaving the screen returns whether the coin-content switch changed.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import app.account.ActionCallback
import app.account.ApiResponseHandler
import app.account.ClickCallback
import app.account.DialogResultHandler
import app.account.UiResultHandler
import app.callbacks.ActionDispatcher
import app.binding.SettingActivityBinding
import app.di.AppLogger
import app.di.ViewUtils.getDimensionPx
import app.dispatch.CallbackDispatcher
import app.dispatch.DispatchCallback
import app.dispatch.ResultCallback
import app.genre.HomeEventHandler
import app.genre.PopupEventHandler
import app.genre.PurchaseEventHandler
import app.genre.UiEventHandler
import app.handlers.ResultHandler
import app.setting.BaseSettingActivity
import app.setting.NotiSwitchHandler
import app.setting.PaddingInsetsListener
import app.setting.ResponseHandler
import app.ui.listener.WebtoonLoadHandler
import androidx.lifecycle.Observer
import com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel
import com.solsaza.zzamtoon_n.BuildConfig
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Menu
import com.solsaza.zzamtoon_n.network.vo.User

/**
 * SettingActivity - 설정 화면
 */
@SuppressLint("NonConstantResourceId")
class SettingActivity : BaseSettingActivity(), CompoundButton.OnCheckedChangeListener {
    /**
     * Obtained from the activity's ViewModelStore, so the same instance survives configuration
     * changes.
     */
    val viewModel: SettingViewModel by viewModels()
    /**
     * Assigned in onCreate; reading it before that throws.
     */
    lateinit var dataBinding: SettingActivityBinding
    val binding: SettingActivityBinding get() = dataBinding
    /**
     * Baseline for the result on exit: extra_coin_content_changed is true when the coin-content
     * switch differs from this value, which starts as false.
     */
    var coinContentStatus = false  // 코인 컨텐츠 표시 여부 임시변수


    /**
     * 옵션메뉴 선택 이벤트 처리
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up button is handled here; it builds the same result as onBackPressed.
        when (item.itemId) {
            android.R.id.home -> {
                AppLogger.verbose("onOptionsItemSelected :: coinContentStatus :: $coinContentStatus")
                AppLogger.verbose("onOptionsItemSelected :: {switch_coin_content_set.isChecked :: ${dataBinding.switchCoinContentSet.isChecked}")
                // Example: baseline false and switch checked give changed = true and yn = true;
                // baseline false and switch unchecked give changed = false and yn = false.
                val intent = Intent().apply {
                    putExtra("extra_coin_content_changed", coinContentStatus != dataBinding.switchCoinContentSet.isChecked)
                    putExtra("extra_coin_content_yn", dataBinding.switchCoinContentSet.isChecked)
                }
                // RESULT_OK is set even when nothing changed, so the caller has to read the
                // changed flag.
                setResult(Activity.RESULT_OK, intent)
                finish()
                return true
            }
        }
        // Any other item goes to the base class.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the same result as the up button, so both exits report the same way; the two copies
     * must be kept in step.
     */
    override fun onBackPressed() {
        AppLogger.verbose("onOptionsItemSelected :: coinContentStatus :: $coinContentStatus")
        AppLogger.verbose("onOptionsItemSelected :: {switch_coin_content_set.isChecked :: ${dataBinding.switchCoinContentSet.isChecked}")
        val intent = Intent().apply {
            putExtra("extra_coin_content_changed", coinContentStatus != dataBinding.switchCoinContentSet.isChecked)
            putExtra("extra_coin_content_yn", dataBinding.switchCoinContentSet.isChecked)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Runs each time the screen returns to the foreground, so a notification permission changed in
     * system settings is picked up here.
     */
    override fun onResume() {
        super.onResume()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val isOn = notificationManager.areNotificationsEnabled()

        AppLogger.verbose("areNotificationsEnabled :: $isOn")

        // switchNotiPush has only a click listener, so setting it here sends no server request.
        dataBinding.switchNotiPush.isChecked = isOn

        // The system permission state overwrites noti_event on every resume.
        appPref.prefs.edit().putBoolean("noti_event", isOn).apply()

        // This fires onCheckedChanged, but the view_continue branch writes only when the value
        // differs from this same preference, so nothing changes.
        dataBinding.switchViewContinue.isChecked = appPref.prefs.getBoolean("view_continue", true)
    }

    /*
	 * Method Name : onCreate
	 * Description : 액티비티 최초 생성
	 * Parameters
	 * 		param : savedInstanceState Bundle 저장된 인스턴스
	 * Return Values : void
	 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any dataBinding access below or in later lifecycle
        // callbacks.
        dataBinding = SettingActivityBinding.inflate(layoutInflater)
        // Exposes the activity to the layout's binding expressions.
        dataBinding.activity = this
        setContentView(dataBinding.root)
        ViewCompat.setOnApplyWindowInsetsListener(dataBinding.cacheLayout, PaddingInsetsListener(0))
        setSupportActionBar(dataBinding.toolbar)

        // Empty action bar title with a custom up icon.
        supportActionBar?.run {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.btn_topicon_go)
        }

        // app version
        dataBinding.valueText3.text = getString(R.string.app_cache_size)
        dataBinding.titleText.text = getString(R.string.settings_info, BuildConfig.VERSION_NAME)
        // Versions are compared as integers with dots removed, e.g. "1.2.3" becomes 123. A missing
        // or unparsable stored latest version becomes 0, so the running build counts as latest.
        var latestVersion = appPref.prefs.getString("latest_app_ver", "")?.replace(".","")?.toIntOrNull() ?: 0
        val currentVersion = BuildConfig.VERSION_NAME.replace(".","").toInt()
        // A build equal to or above the stored latest shows the latest-version text.
        dataBinding.emailText.text = if (currentVersion >= latestVersion!!) {
            getString(R.string.last_version)
        } else {
            getString(R.string.not_last_version)
        }

        // Listeners are attached here, before onResume sets switch states, so those updates reach
        // onCheckedChanged, where the preference guards stop repeat requests.
        dataBinding.switchWatchedToon.setOnCheckedChangeListener(this)
        // A click fires only on a user tap, so only that sends the push setting; programmatic
        // updates in onResume stay local.
        dataBinding.switchNotiPush.setOnClickListener { viewModel.updatePushNotification(toYn(dataBinding.switchNotiPush.isChecked)) }
        dataBinding.switchNotiEvent.setOnCheckedChangeListener(this)
        dataBinding.switchViewerKeepGoing.setOnCheckedChangeListener(this)
        dataBinding.switchCommentSet.setOnCheckedChangeListener(this)
        dataBinding.switchViewContinue.setOnCheckedChangeListener(this)
        dataBinding.switchCoinContentSet.setOnCheckedChangeListener(this)
        dataBinding.switchNotiConsume.setOnCheckedChangeListener(this)

        // All observers are registered before loadSettings is called at the end of onCreate, so
        // its results reach them.
        viewModel.getBooleanState().observe(this, ActionCallback(this, 3))
        viewModel.adSettingSuccess.value.observe(this, UiResultHandler(this, 2))
        viewModel.adSettingFailure.value.observe(this, NotiSwitchHandler(this)::invoke)
        // Success of a switch request: menu and user refreshed, the switch's state kept locally.
        viewModel.notiCoinReduceSuccess.observe(this, Observer { res ->
            updateMenuAndUser(res.menu, res.user)
            // The consume-popup state is stored only after the server accepted the change.
            appPref.setConsumePopup(dataBinding.switchNotiConsume.isChecked)
        })
        viewModel.notiSettingsFail.observe(this, HomeEventHandler(this, 2))
        viewModel.notiSettingsSuccess.observe(this, Observer { res ->
            updateMenuAndUser(res.menu, res.user)
            // noti_event is written only on success.
            appPref.prefs.edit().putBoolean("noti_event", dataBinding.switchNotiPush.isChecked).apply()
        })
        // Failure of a switch request: the switch is flipped back.
        viewModel.notiSettingsError.observe(this, Observer { if (it) toggleNotificationSwitch(dataBinding.switchNotiPush) })
        viewModel.notiCoinReduceFail.observe(this, PurchaseEventHandler(this, 2))
        viewModel.notiCoinReduceError.observe(this, PopupEventHandler(this, 2))
        viewModel.viewerKeepGoingSuccess.observe(this, WebtoonLoadHandler(this, 1)::invoke)
        viewModel.commentSuccess.value.observe(this, Observer { res ->
            updateMenuAndUser(res.menu, res.user)
            // comment_view is written only on success, so when commentError flips the switch back,
            // the switch equals comment_view again and onCheckedChanged sends nothing.
            appPref.prefs.edit().putBoolean("comment_view", dataBinding.switchCommentSet.isChecked).apply()
        })
        viewModel.commentError.value.observe(this, Observer { if (it) toggleNotificationSwitch(dataBinding.switchCommentSet) })
        // Fail and error on this switch use different toggles, which differ only in the message
        // shown.
        viewModel.viewerKeepGoingFail.observe(this, Observer { if (it) toggleSecondSwitch(dataBinding.switchViewerKeepGoing) })
        viewModel.viewerKeepGoingError.observe(this, Observer { if (it) toggleNotificationSwitch(dataBinding.switchViewerKeepGoing) })
        viewModel.commentFailure.value.observe(this, CallbackDispatcher(this, 4))
        viewModel.coinContentSuccess.value.observe(this, ResultCallback(this, 2))
        viewModel.coinContentFailure.value.observe(this, DispatchCallback(this, 2)::invoke)
        viewModel.coinContentError.value.observe(this, ResultHandler(this, 2))
        viewModel.setGenderSuccess.observe(this, ActionDispatcher(this, 3))
        viewModel.setGenderFail.observe(this, ClickCallback(this, 2))
        viewModel.setGenderError.observe(this, DialogResultHandler(this, 2))
        viewModel.watchedToonSuccess.observe(this, ApiResponseHandler(this, 3))
        viewModel.watchedToonError.observe(this, Observer {
            // The preference was written before the request, so it is reset to the opposite of the
            // switch first; after the toggle the switch equals the preference and onCheckedChanged
            // sends nothing. Swapping these two steps would send the request again.
            appPref.prefs.edit().putBoolean("watched_toon_visible", !dataBinding.switchWatchedToon.isChecked).apply()
            toggleSecondSwitch(dataBinding.switchWatchedToon)
        })
        viewModel.watchedToonFail.observe(this, UiEventHandler(this, 2))
        viewModel.settingInfo.observe(this, ResponseHandler(this, 0)::invoke)

        // 초기 설정 로드
        viewModel.loadSettings()
    }



    /**
     * CompoundButton 체크에 따른 이벤트 핸들러
     * @param buttonView   변경 버튼 뷰
     * @param isChecked    체크/해제 상태
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Each branch acts only when the new state differs from its preference, which turns
        // programmatic updates and flip-backs after failure into no-ops. Defaults are true except
        // for watched_toon_visible and viewer_auto_continue, which default to false.
        when (buttonView?.id) {
            R.id.switch_view_continue -> {                                                                                                    // 이어보기 버튼
                AppLogger.verbose("onCheckedChanged :: switch_view_continue :: $isChecked")

                // Purely local: no server call and no event logging.
                if (appPref.prefs.getBoolean("view_continue", true) != isChecked) {
                    appPref.prefs.edit().putBoolean("view_continue", isChecked).apply()
                }
            }

            R.id.switch_comment_set -> {                                                                                                    // 보관함 코멘트  설정
                AppLogger.verbose("onCheckedChanged :: switch_comment_set :: $isChecked")

                if (appPref.prefs.getBoolean("comment_view", true) != isChecked) {
                    val action = if (isChecked) "action_setting_review_on" else "action_setting_review_off"
                    fbLogEventUtil.logEvent(null, action)
                    AppLogger.verbose("setCommentYN :: isChecked :: $isChecked")
                    // The value sent is the negation of the switch: checking sends "N", unchecking
                    // sends "Y".
                    viewModel.updateCommentSetting(toYn(!isChecked))
                }
            }

            R.id.switch_noti_consume -> {                                                                                                    // 코인쿠폰 팝업 설정
                AppLogger.verbose("onCheckedChanged :: switch_noti_consume :: $isChecked")

                if (appPref.prefs.getBoolean("consume_popup", true) != isChecked) {
                    val action = if (isChecked) "action_setting_coinpopup_on" else "action_setting_coinpopup_off"
                    fbLogEventUtil.logEvent(null, action)
                    AppLogger.verbose("setCoinPopupYN :: isChecked :: $isChecked")
                    // As with the comment switch, the negated state is sent: checking sends "N".
                    viewModel.updateCoinPopupSetting(toYn(!isChecked))
                }
            }

            R.id.switch_coin_content_set -> {                                                                                            // 보관함 코인 컨텐츠 설정
                AppLogger.verbose("onCheckedChanged :: switch_coin_content_set :: $isChecked")

                if (appPref.prefs.getBoolean("coin_content_visible", true) != isChecked) {
                    val action = if (isChecked) "action_setting_cointoon_on" else "action_setting_cointoon_off"
                    fbLogEventUtil.logEvent(null, action)
                    // The switch state is sent as is; coin_content_visible is not written in this
                    // branch.
                    viewModel.updateCoinContentSetting(toYn(isChecked))
                }
            }

            R.id.switch_view_watched_toon_set -> {                                                                                            // 기다무 최근에 본 작픔 설정
                AppLogger.verbose("onCheckedChanged :: switch_comment_watched :: $isChecked , appPref : ${appPref.prefs.getBoolean("watched_toon_visible", false)}")

                if (appPref.prefs.getBoolean("watched_toon_visible", false) != isChecked) {
                    // Written before the request; the watchedToonError observer relies on this to
                    // restore it.
                    appPref.prefs.edit().putBoolean("watched_toon_visible", isChecked).apply()
                    val action = if (isChecked) "action_setting_watched_toon_on" else "action_setting_watched_toon_off"
                    fbLogEventUtil.logEvent(null, action)
                    viewModel.updateWatchedToonSetting(getString(R.string.setting_watched_toon_msg), toYn(isChecked))
                }
            }

            R.id.switch_noti_event -> {                                                                                                        //Email/SMS 이벤트 알림
                AppLogger.verbose("onCheckedChanged :: switch_noti_event :: isChecked :: $isChecked")

                if (appPref.prefs.getBoolean("email_sms_noti", true) != isChecked) {
                    // No event is logged for this switch, only the request.
                    viewModel.updateEmailSmsNotification(toYn(isChecked))
                }
            }

            R.id.switch_viewer_keep_going -> {                                                                                    // 웹툰 자동 이동
                AppLogger.verbose("onCheckedChanged :: switch_viewer_keep_going :: $isChecked")

                if (appPref.prefs.getBoolean("viewer_auto_continue", false) != isChecked) {
                    AppLogger.verbose("setViewerKeepGoing :: isChecked :: $isChecked")
                    // The request goes out with no event logged and no preference written in this
                    // branch.
                    viewModel.updateViewerKeepGoing(toYn(isChecked))
                }
            }
        }
    }

    /**
     * 메뉴 및 사용자 정보 갱신
     */
    fun updateMenuAndUser(menu: Menu?, user: User?) {
        // Pushes the server's menu and user into loginUser; each success observer that calls this
        // does so before storing its switch state.
        loginUser.setCommonMenu(menu)
        loginUser.setUserInfo(user)
    }

    fun applyMenuAndUser(menu: Menu?, user: User?) = updateMenuAndUser(menu, user)

    /**
     * 성별 설정
     */
    fun setGender(gender: String) {
        // The UI is updated before the request, so the selection shows even if the request later
        // fails.
        AppLogger.verbose("setGender :: gender :: $gender")
        showGender(gender)
        viewModel.updateGender(getString(R.string.setting_error_msg), gender)
    }

    /**
     * 성별에 따른 UI 변경
     */
    fun showGender(gender: String) {
        AppLogger.debug("showGender :: gender :: $gender")

        // Only "W" selects the first row; any other value, including an empty one, selects the
        // second. Each branch sets the check icon on one row and clears it on the other.
        if (gender == "W") {
            dataBinding.pushFrame.isSelected = true
            dataBinding.valueText1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_check, 0, 0, 0)
            dataBinding.valueText1.compoundDrawablePadding = getDimensionPx(this, R.dimen.setting_drawable_padding)
            dataBinding.marketingFrame.isSelected = false
            dataBinding.valueText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            dataBinding.marketingFrame.isSelected = true
            dataBinding.valueText2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_check, 0, 0, 0)
            dataBinding.valueText2.compoundDrawablePadding = getDimensionPx(this, R.dimen.setting_drawable_padding)
            dataBinding.pushFrame.isSelected = false
            dataBinding.valueText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * 알림 스위치 토글
     */
    fun toggleNotificationSwitch(switchView: SwitchCompat) {
        // Setting isChecked fires onCheckedChanged for switches using this listener; because the
        // preference still holds the old value, the guard there sends nothing.
        switchView.isChecked = !switchView.isChecked
        showMessage(getString(R.string.revers_push_switch_message))
    }

    /**
     * 두 번째 스위치 토글
     */
    fun toggleSecondSwitch(switchView: SwitchCompat) {
        // Same flip as toggleNotificationSwitch, with a different message.
        switchView.isChecked = !switchView.isChecked
        showMessage(getString(R.string.revers_control_switch_message))
    }

    /*
 * Method Name : openTermsPage
 * Description : 이용약관 이동
 * Parameters
 * param termsString String 약관 구분
 * Return Values : void
 */
    fun openTermsPage(termsString: String) {
        // The extra key must match the one TermsAndConditionsActivity reads. That screen handles
        // termsService, termsPolicy and termsYouthProtect.
        startActivity(
            Intent(this, TermsAndConditionsActivity::class.java)
                .putExtra("termsAndconditions", termsString)
        )
    }

    companion object {
        /**
         * 체크 상태를 Y/N 문자열로 변환
         */
        fun toYn(isChecked: Boolean): String {
            // Example: true gives "Y", false gives "N".
            if (isChecked) {
                return "Y"
            }
            return "N"
        }
    }

}
