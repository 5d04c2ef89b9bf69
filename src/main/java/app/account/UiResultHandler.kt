/*
 * Routes a UI result to the target screen according to the type number. On the login screen an
 * OAuth result either opens a web-based SNS login or starts a sign-in or same-id check through the
 * view model. The genre screen opens the episode list of the chosen webtoon, and the settings
 * screen saves the notification switch. Any other type updates the viewer's menu and turns off its
 * consume popup.
 */
package app.account

import android.content.Intent
import androidx.core.content.edit
import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResOAuth
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.login.SNSLoginWebviewActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import fragments.GenreFragment

/**
 * 분류된 Fragment/Activity 루트 타입별 람다 (의존 서비스 없음).
 */
class UiResultHandler(
    val target: Any,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        // Values other than 0 to 2 go to the viewer branch.
        when (type) {
            0 -> {
                val activity = target as JoinAndLoginRenewActivity
                val oAuth = res as ResOAuth
                // When callWebView is true, the SNS login runs in a web view started with request
                // code 90, and its outcome comes back through the activity's activity result.
                when (oAuth.callWebView) {
                    true -> {
                        val intent = Intent(activity, SNSLoginWebviewActivity::class.java)
                        intent.putExtra("sns_login_type", "N")
                        activity.startActivityForResult(intent, 90)
                    }
                    else -> {
                        // Only resultCode "0" continues the login; every other code is just
                        // logged.
                        when (oAuth.resultCode) {
                            "0" -> {
                                // If the same-id check has already passed, the user signs in
                                // directly; otherwise the check runs first. Its mode is "register"
                                // unless kakaoLoginStateLiveData holds "login", so a null state
                                // also gives "register".
                                if (activity.viewModel.sameIdCheckedLiveData.value == true) {
                                    activity.viewModel.requestSnsSignIn(oAuth.snsEmail, oAuth.snsId, false)
                                } else {
                                    activity.viewModel.requestCheckSameId(oAuth.snsEmail, oAuth.snsId, "", if(activity.viewModel.kakaoLoginStateLiveData.value != "login") "register" else "login", "sns", activity.appPref.loginType, "")
                                }
                            }
                            else -> {
                                AppLogger.debug("Native Signed Failure :: ${oAuth.resultMsg}")
                            }
                        }
                    }
                }
            }
            1 -> {
                val fragment = target as GenreFragment
                val webtoon = res as ResWebtoon
                val intent = Intent(fragment.mContext, EpisodeWebtoonActivity::class.java)
                intent.apply {
                    putExtra("extra_toon_idx", webtoon.toon_idx)
                    putExtra("extra_toon_title", webtoon.title)
                    putExtra("extra_toon_bridge", webtoon.bridge)
                }
                // The loading flag is raised before the episode activity starts.
                fragment.isLoading.value = true
                fragment.startActivity(intent)
            }
            2 -> {
                val activity = target as SettingActivity
                val isChecked = res as Boolean
                // The saved value is the switch's current state, not res. res only decides whether
                // to save, so false writes nothing.
                if (isChecked) activity.appPref.preferences.edit { putBoolean("email_sms_noti", activity.binding.switchNotiEvent.isChecked) }
            }
            else -> {
                val activity = target as WebviewViewerActivity
                val resBase = res as ResBase
                activity.loginUser.setCommonMenu(resBase.menu)
                // After the menu update, the consume popup flag is set off.
                activity.appPref.setConsumePopup(false)
            }
        }
    }
}
