/*
 * Routes one callback value to one of four screens, chosen by kind. Two kinds take a boolean flag
 * that shows an uncancelable dialog or a tab limit message. The others take a detail response
 * whose result code picks success, login, auth event, forbidden or error handling. The target and
 * the value are cast to the types that kind expects, so a mismatch fails with ClassCastException
 * at the first cast. Whichever branch runs, invoke returns Unit.
 */
package app.account

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.di.AppLogger
import app.di.ViewUtils
import app.dialog.ImageDialogFragment
import app.main.MainActivity
import app.viewer.AuthEventCallback
import app.viewer.ErrorDialogListener
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResDetail
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import fragments.GenreFragment

/**
 * kind:
 *   0 = show the uncancelable dialog   (JoinAndLoginRenewActivity,  Boolean -> Unit)
 *   1 = show the max tab message       (MainActivity,               Boolean -> Unit)
 *   2 = show the max tab message       (GenreFragment,              Boolean -> Unit)
 *   else = handle the detail response  (WebviewViewerActivity,      ResDetail -> Unit)
 */
class ActivityResultObserver(val target: Any, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {

            0 -> {
                val activity: JoinAndLoginRenewActivity = target as JoinAndLoginRenewActivity
                val show: Boolean = p1 as Boolean
                if (!show) return Unit
                val dialog = activity.showMessageDialog(
                    activity.getString(R.string.join_uncancelable),
                    CancelListener()
                )
                val fm: FragmentManager = activity.getSupportFragmentManager()
                val tx: FragmentTransaction = fm.beginTransaction()
                // The dialog is attached through a plain transaction under the tag
                // DIALOG_UNCANCELABLE. commitAllowingStateLoss lets this run even after the
                // activity has saved its state, but the dialog may then be missing if that saved
                // state is restored.
                tx.add(dialog, "DIALOG_UNCANCELABLE")
                tx.commitAllowingStateLoss()
            }

            1 -> {
                val activity: MainActivity = target as MainActivity
                if (p1 as Boolean) {
                    val msg: String = activity.getString(R.string.activity_viewer_max_tab_msg)
                    activity.showMessage(msg)
                }
            }

            2 -> {
                val fragment: GenreFragment = target as GenreFragment
                if (p1 as Boolean) {
                    val msg: String = fragment.getString(R.string.activity_viewer_max_tab_msg)
                    fragment.showMessage(msg)
                }
            }

            else -> {
                val activity: WebviewViewerActivity = target as WebviewViewerActivity
                val res: ResDetail = p1 as ResDetail
                val code: String = res.getResultCode()
                // Codes are matched as exact strings, and any code not listed here goes to the
                // error dialog branch.
                when (code) {

                    "0" -> {
                        activity.handleSuccess(res)
                    }

                    "401" -> {
                        // When autoContinue is null the 401 case does nothing at all; otherwise
                        // the login sink gets a bundle carrying its value.
                        activity.autoContinue?.let { cont ->
                            activity.loginSink.send(
                                Bundle().apply {
                                    putString("extra_type", "login")
                                    putBoolean("viewer_auto_continue", cont)
                                }
                            )
                        }
                    }

                    "402" -> {
                        AppLogger.verbose("==== requestDetail :: ERR :: resultCode :: 402 :: ${res.getResultMsg()}")
                        AppLogger.debug("########  :: userInfoExtra :: ${activity.getUserInfo()}")
                        AppLogger.debug("@auth_event_yn :: ${activity.getUserInfo()?.getAuth_event_yn()} ")
                        AppLogger.debug(
                            "### appPref.limitTodayForAuthEvent :: ${
                                activity.appPreferences()
                                    .getPreferences().getInt("event_limit_today_auth", -1)
                            } | today :: ${ViewUtils.getTodayDateKey()}"
                        )
                        // True only when user info exists, its flag is exactly "Y", and the stored
                        // key, read with default -1, is below today's key. For example, a stored 5
                        // against today's 6 shows the dialog, while a stored 6 skips it.
                        val canShowAuthEvent: Boolean = activity.getUserInfo()?.let { info ->
                            info.getAuth_event_yn() == "Y" &&
                                    activity.appPreferences().getPreferences().getInt(
                                        "event_limit_today_auth", -1
                                    ) < ViewUtils.getTodayDateKey()
                        } ?: false
                        if (canShowAuthEvent) {
                            val pref = activity.appPreferences()
                            ImageDialogFragment().apply {
                                setDataSource(pref)
                                setCallback(AuthEventCallback(activity, this))
                                show(activity.getSupportFragmentManager(), "AUTH_EVENT")
                            }
                        } else {
                            // Every 402 response takes exactly one path: it either shows the auth
                            // event dialog or sends null to the result sink.
                            activity.resultSink.send(null)
                        }
                    }

                    "403" -> {
                        activity.handleForbidden()
                    }

                    else -> {
                        // The progress indicator is hidden before the error dialog opens, so it
                        // does not stay on screen behind it. The dialog gets type 2 and the
                        // server's message.
                        activity.hideProgress()
                        activity.showErrorDialog(
                            2,
                            res.getResultMsg(),
                            ErrorDialogListener(activity)
                        )
                    }
                }
            }
        }
        return Unit
    }
}
