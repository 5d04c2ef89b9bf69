/*
 * Runs one callback body chosen by kind. Kind 0 applies a ResSetting response to the
 * SettingActivity's switches, preferences and views. Kind 1 reacts to a ResBase result in the
 * WebviewViewerActivity by opening a purchase dialog or an exit message. Any other kind returns a
 * regex match group by index. target and value are cast to the types each kind expects, so a
 * mismatched pair throws ClassCastException.
 */
package app.setting

import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.di.AppLogger
import app.dialog.EpisodePurchaseDialog
import app.viewer.ViewerCoinHandler
import app.viewer.ViewerExitHandler
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResSetting
import com.solsaza.zzamtoon_n.network.vo.Setting
import com.solsaza.zzamtoon_n.network.vo.User
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

class ResponseHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return run {
                val activity = target as SettingActivity
                val res = value as ResSetting
                activity.updateMenuAndUser(res.menu, res.user)
                val setting: Setting? = res.data

                val user: User? = res.user
                // Falls back to "M" when the user, the field or its text is null or empty.
                activity.showGender(user?.user_mod_gender?.takeIf { it.isNotEmpty() } ?: "M")

                val noti_email_sns = res.data?.event_term
                // Only an exact "Y" turns the switch on; null, empty or any other text leaves it
                // off.
                val notiEmailSns = !TextUtils.isEmpty(noti_email_sns)
                    && noti_email_sns == "Y"
                AppLogger.debug("""setInfo :: noti_email_sns :: ${notiEmailSns}""")
                activity.dataBinding.switchNotiEvent.isChecked = notiEmailSns

                val serverPushData = !TextUtils.isEmpty(setting?.notice_push_yn)
                    && setting?.notice_push_yn == "Y"

                val appSettingPushData: Boolean
                // From API 33 the system notification state wins. If it disagrees with the server
                // flag, an analytics event is logged and the server is sent the app state. For
                // example, server "Y" with notifications off logs action_setting_event_off. Below
                // API 33, serverPushData is computed but nothing is synced.
                if (Build.VERSION.SDK_INT >= 33) {
                    val notificationManager = activity.getSystemService("notification") as NotificationManager
                    appSettingPushData = notificationManager.areNotificationsEnabled()
                    AppLogger.debug("""setInfo :: server push data :: ${serverPushData}, """ + "app setting push data :: ${appSettingPushData}")

                    if (serverPushData != appSettingPushData) {
                        val action = if (appSettingPushData) "action_setting_event_on" else "action_setting_event_off"
                        activity.fbLogEventUtil.logEvent(null, action)
                        activity.viewModel.updatePushNotification(SettingActivity.toYn(appSettingPushData))
                    }
                }

                // Unlike the "Y" checks, this is on only for an explicit "N"; a missing setting
                // leaves it off.
                val coinNoti = setting != null && setting.popup_hidden_yn == "N"
                AppLogger.verbose("""setInfo :: coinNoti :: ${coinNoti}""")
                // The same value goes to preferences and to the switch, so both reflect the
                // server.
                activity.appPref.setConsumePopup(coinNoti)
                activity.dataBinding.switchNotiConsume.isChecked = coinNoti

                val isViewerAutoContinue = !TextUtils.isEmpty(setting?.auto_continue) && setting?.auto_continue == "Y"
                AppLogger.verbose("""== setInfo :: isViewerAutoContinue :: """ + isViewerAutoContinue)
                activity.appPref.setViewerAutoContinue(isViewerAutoContinue)
                activity.dataBinding.switchViewerKeepGoing.isChecked = isViewerAutoContinue

                // Defaults to on: a missing data object or an empty comment_hidden_yn shows
                // comments; otherwise only "N" does.
                val isCommentView = TextUtils.isEmpty(res.data?.comment_hidden_yn) ||
                    setting?.comment_hidden_yn == "N"
                activity.appPref.prefs.edit().putBoolean("comment_view", isCommentView).apply()
                activity.dataBinding.switchCommentSet.isChecked = isCommentView

                // fixed_yn "Y" shows the coin-content row and sets its switch from
                // coin_contents_display_yn. Every other case, including comics_fixed_yn "Y", hides
                // the row.
                if (!TextUtils.isEmpty(res.user?.fixed_yn) && res.user?.fixed_yn == "Y") {
                    activity.findViewById<View>(R.id.layout_coin_contents).visibility = View.VISIBLE
                    activity.coinContentStatus = !TextUtils.isEmpty(setting?.coin_contents_display_yn)
                        && setting?.coin_contents_display_yn == "Y"
                    activity.dataBinding.switchCoinContentSet.isChecked = activity.coinContentStatus
                }
                else if (!TextUtils.isEmpty(res.user?.comics_fixed_yn) && res.user?.comics_fixed_yn == "Y") {
                    activity.findViewById<View>(R.id.layout_coin_contents).visibility = View.GONE
                }
                else {
                    activity.findViewById<View>(R.id.layout_coin_contents).visibility = View.GONE
                }

                // Like the comment flag, this defaults to visible when the field is empty or
                // missing; a non-empty value must be "Y".
                val recentSetting = TextUtils.isEmpty(res.data?.recent_display_yn) ||
                    setting?.recent_display_yn == "Y"

                activity.appPref.prefs.edit().putBoolean("watched_toon_visible", recentSetting).apply()
                activity.dataBinding.switchWatchedToon.isChecked = recentSetting
                Unit
            }
            1 -> return run {
                val activity = target as WebviewViewerActivity
                val resBase: ResBase = value as ResBase

                // Result code "0" opens the purchase dialog, "602" shows a message whose callback
                // is ViewerExitHandler, and any other code does nothing.
                if (resBase.resultCode == "0") {
                    val dialog = EpisodePurchaseDialog()

                    val bundle = Bundle()
                    bundle.putString("extra_epi_title", activity.epiTitle)
                    bundle.putString("extra_sale_type", "L")
                    bundle.putString("extra_free_ticket", activity.freeTicket)
                    // toon must be non-null here; the !! throws NullPointerException otherwise.
                    bundle.putInt("extra_rent_period", activity.toon!!.free_ticket_rent_period)
                    bundle.putString("extra_reuse_time", activity.toon!!.free_ticket_reuse_time)
                    bundle.putString("extra_free_ticket_gift_extra", activity.toon!!.free_ticket_reuse_time)
                    dialog.setArguments(bundle)
                    dialog.consumeCoinListener = ViewerCoinHandler(activity, 0)
                    dialog.show(activity.supportFragmentManager, "DIALOG_CONSUME_COIN")
                }
                else if (resBase.resultCode == "602") {
                    activity.showMessageWithCallback(2, resBase.resultMsg, ViewerExitHandler(activity))
                }
                Unit
            }
            else -> return run {
                // Group of a regex match by index; null when the group did not take part in the match
                val groups = target as MatchGroupCollection
                // value must be a non-null Int; index 0 is the whole match.
                val index = value as Int
                groups[index]
            }
        }
    }
}
