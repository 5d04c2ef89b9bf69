/*
 * Turns a result value into a dialog or message on the target screen, with the type number
 * choosing the branch. Branch 0 builds a non-cancelable SameIdDialog and adds it to the activity,
 * branch 1 shows a verification hint, and branch 2 shows the gender and a save message. Any other
 * type builds an EpisodePurchaseDialog from the episode response and the viewer's fields, then
 * wires it to two viewer handlers. Target and result are hard-cast, so the type must match what
 * the caller passes.
 */
package app.account

import android.os.Bundle
import app.di.AppLogger
import app.dialog.EpisodePurchaseDialog
import app.dialog.SameIdDialog
import app.viewer.CoinConfirmHandler
import app.viewer.ViewerCoinHandler
import app.webtoon.home.WebtoonListFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResEpisode
import com.solsaza.zzamtoon_n.network.vo.ResSameId
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

/**
 * 분류된 Fragment/Activity 루트 타입별 람다 (의존 서비스 없음).
 */
class DialogResultHandler(
    /**
 * 결과를 적용할 대상 액티비티 또는 프래그먼트입니다.
 */
val target: Any,
    /**
 * 처리할 분기를 고르는 번호입니다.
 */
val type: Int,
) : (Any?) -> Unit {
    /**
     * 전달받은 데이터를 해당 분기 로직으로 처리합니다.
     */
    override fun invoke(res: Any?) {
        // Any value other than 0 to 2 goes to the viewer's coin purchase branch.
        when (type) {
            0 -> {
                val activity = target as JoinAndLoginRenewActivity
                val resSameId = res as ResSameId
                AppLogger.verbose("showSameIdDialog :: type :: ${resSameId.type}")
                AppLogger.verbose("showSameIdDialog :: email :: ${resSameId.email}")
                AppLogger.verbose("showSameIdDialog :: encodedEmail :: ${resSameId.encodedEmail}")
                AppLogger.verbose("showSameIdDialog :: isSns :: ${resSameId.isSns}")
                AppLogger.verbose("showSameIdDialog :: extName :: ${resSameId.extName}")
                AppLogger.verbose("showSameIdDialog :: snsId :: ${resSameId.snsId}")
                AppLogger.verbose("showSameIdDialog :: agreeEvent :: ${resSameId.agreeEvent}")

                val sameIdDialog = SameIdDialog()
                // Some fields travel as arguments; encodedEmail, snsId and agreeEvent reach the
                // dialog only through the whole ResSameId held by SameIdHolder.
                val args = Bundle().apply {
                    putString("login_type", resSameId.type)
                    putString("extra_email", resSameId.email)
                    putString("is_sns", resSameId.isSns)
                    putString("ext_name", resSameId.extName)
                    putStringArrayList("sameId", resSameId.sameId)
                }
                sameIdDialog.arguments = args
                sameIdDialog.sameIdHolder = SameIdHolder(activity, resSameId)
                // The dialog cannot be dismissed by back press or an outside tap.
                sameIdDialog.isCancelable = false

                // Nothing is added while the activity is finishing. commitAllowingStateLoss lets
                // the add go through even after state has been saved, but then the dialog may be
                // missing after a restore.
                if (!activity.isFinishing) {
                    activity.supportFragmentManager.beginTransaction().apply {
                        add(sameIdDialog, "SAME_ID_DIALOG")
                    }.commitAllowingStateLoss()
                }
            }
            1 -> {
                val fragment = target as WebtoonListFragment
                val isAdultYn = res as Boolean
                if (isAdultYn) {
                    fragment.showMessageDialog(fragment.getString(R.string.verified_hint))
                }
            }
            2 -> {
                val activity = target as SettingActivity
                val gender = res as String
                // Anything other than exactly "M", an empty string included, is shown as "W".
                activity.showGender(if (gender != "M") "W" else "M")
                activity.showMessage(activity.getString(R.string.save_message))
            }
            else -> {
                val activity = target as WebviewViewerActivity
                val resEpisode = res as ResEpisode

                // When data is null, no purchase dialog is shown at all.
                resEpisode.data?.let {
                    val dialog = EpisodePurchaseDialog().apply {
                        arguments = Bundle().apply {
                            putString("extra_epi_title", activity.epiTitle)
                            // The coin text is the count followed by the suffix string, for
                            // example 3 with the suffix appended.
                            putString("extra_epi_coin", activity.episodeCoin.toString() + activity.getString(R.string.surfix_coin))
                            putString("extra_sale_type", activity.saleType)
                            putString("extra_epi_seq", activity.episodeSeq)
                            putParcelable("extra_episode_payback_info", it.payback_info)
                            putParcelable("extra_episode_discount_info", it.discount_info)
                            putParcelable("extra_episode_coin_info", it.coin_info)
                        }
                        // The dialog gets two handlers: ViewerCoinHandler with branch 0 for
                        // consuming coins, and CoinConfirmHandler holding this episode's data.
                        consumeHandler = ViewerCoinHandler(activity, 0)
                        eventHandler = CoinConfirmHandler(activity, it)
                    }

                    dialog.show(activity.supportFragmentManager, "DIALOG_CONSUME_COIN")
                }
            }
        }
    }
}
