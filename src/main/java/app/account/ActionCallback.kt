/*
 * Turns one invoke(Any?) into one of several screen reactions, chosen by the kind fixed when the
 * callback is built. The kind picks both the class that target is cast to and the type the
 * argument is cast to, so a mismatched pairing throws ClassCastException when the callback runs.
 * Kind 0 continues a sign-in result, kinds 1 and 2 change views from a Boolean, kind 3 shows a
 * settings message, and every other kind reports a server error in the viewer.
 */
package app.account

import android.content.Intent
import android.net.Uri
import app.di.AppLogger
import app.main.MainActivity
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResOAuth
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import fragments.GenreFragment
import app.viewer.ViewerExitHandler

class ActionCallback(val target: Any, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as JoinAndLoginRenewActivity
                val result = o1 as ResOAuth
                // When a web view is requested, the URL is the API base string resource joined to
                // the Google login path, and it is opened with ACTION_VIEW.
                if (result.callWebView == true) {
                    val googleAuthUri = activity.getString(R.string.api_url) + activity.getString(R.string.google_login_path)
                    AppLogger.verbose("googleLogin :: googleAuthUri :: $googleAuthUri")
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(googleAuthUri))
                    )
                } else if (result.resultCode == "0") {
                    // Once the same-id check has passed, sign-in goes ahead at once. Otherwise the
                    // check is requested in login mode only when the Kakao state is exactly login,
                    // and in register mode for any other value, null included.
                    if (activity.viewModel.sameIdCheckedLiveData.value == true) {
                        activity.viewModel.requestSnsSignIn(result.snsEmail, result.snsId, false)
                    } else {
                        activity.viewModel.requestCheckSameId(
                            result.snsEmail, result.snsId, "",
                            if (activity.viewModel.kakaoLoginStateLiveData.value == "login") "login" else "register",
                            "sns",
                            activity.appPref.loginType, ""
                        )
                    }
                } else {
                    // With no web view and a result code other than 0, the Google sign-in intent
                    // starts with request code 1000; a null intent does nothing.
                    result.googleSignInIntent?.let {
                        activity.startActivityForResult(it, 1000)
                    }
                }
                Unit
            }
            1 -> {
                val activity = target as MainActivity
                // Null and true both leave the VIP view up; only an explicit false hides it.
                val vipClose = o1 as Boolean?
                if (vipClose == false) {
                    activity.hideVipView()
                }
                Unit
            }
            2 -> {
                val fragment = target as GenreFragment
                val empty = o1 as Boolean
                if (empty) {
                    fragment.showEmptyView()
                }
                Unit
            }
            3 -> {
                val activity = target as SettingActivity
                val response = o1 as Boolean
                if (response) {
                    val message = activity.getString(R.string.msg_suggest_history)
                    activity.showMessage(message)
                }
            }
            else -> {
                val activity = target as WebviewViewerActivity
                val empty = o1 as Boolean
                // This branch is reached for every kind other than 0 to 3. A true argument ends
                // loading and shows the server error, with a ViewerExitHandler as the dialog's
                // callback.
                if (empty) {
                    activity.hideLoading()
                    activity.showMessageWithCallback(
                        2,
                        activity.getString(R.string.warn_server_error),
                        ViewerExitHandler(activity)
                    )
                }
            }
        }
    }
}
