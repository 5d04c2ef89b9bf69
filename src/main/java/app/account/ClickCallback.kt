/*
 * Dispatches one invoke(Any?) to a per-screen reaction chosen by kind: holder is cast to the
 * screen for that kind, and the argument to the response that screen expects. Kind 0 continues SNS
 * sign-in, kind 1 refreshes the main screen from user data and may record a banner exposure, and
 * kind 2 shows a saved gender. Any other kind decides how the viewer moves to another episode.
 * That path reads ownership, price and ticket flags from the response and compares the price with
 * the user's total coins. It then either asks the viewer view model to move, opens a ticket or
 * coin dialog, or shows an error.
 */
package app.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import app.main.MainActivity
import app.home.HomeActivity as BaseActivity
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResDetailMove
import com.solsaza.zzamtoon_n.network.vo.ResOAuth
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.login.SNSLoginWebviewActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import app.viewer.ViewerCoinHandler
import app.dialog.EpisodePurchaseDialog as ConsumeCoinDialog
import app.dialog.FreeTicketDialogFragment as NoFreeTicketDialog
import java.util.Locale
import kotlinx.coroutines.launch
import app.di.AppLogger as AppLog
import viewermodel.ConsumeCoinCoroutine

/**
 * holder is typed as the aliased HomeActivity and narrowed by a cast in each branch, so a holder
 * of the wrong class for its kind throws ClassCastException.
 */
class ClickCallback(val holder: BaseActivity, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                val activity = holder as JoinAndLoginRenewActivity
                val result = o1 as ResOAuth
                // The web-view route starts SNSLoginWebviewActivity with sns_login_type F and
                // request code 0x5a, so its outcome comes back through the activity's
                // onActivityResult.
                if (result.callWebView == true) {
                    val facebookAuthIntent = Intent(activity, SNSLoginWebviewActivity::class.java)
                    facebookAuthIntent.putExtra(
                        "sns_login_type",
                        "F"
                    )
                    activity.startActivityForResult(facebookAuthIntent, 0x5a)
                } else if (result.resultCode == "0") {
                    // This is the same decision as in the other sign-in callbacks: sign in once
                    // the same-id check has passed, or else request the check in register mode
                    // unless the Kakao state is exactly login. Any other result code falls through
                    // with no action.
                    if (activity.viewModel.sameIdCheckedLiveData.value == true) {
                        activity.viewModel.requestSnsSignIn(result.snsEmail, result.snsId, false)
                    } else {
                        activity.viewModel.requestCheckSameId(
                            result.snsEmail, result.snsId,
                            "",
                            if (activity.viewModel.kakaoLoginStateLiveData.value != "login") "register" else "login",
                            "sns",
                            activity.appPref.loginType,
                            ""
                        )
                    }
                }
                Unit
            }
            1 -> {
                val activity = holder as MainActivity
                val result = o1 as ResUserBase
                // This is true only when the menu's exposure flag is Y in either letter case, and
                // a missing menu or flag gives false. Locale.ROOT keeps the uppercasing
                // independent of the device language.
                activity.isBannerPopupRequested = result.menu?.exposure_yn?.uppercase(Locale.ROOT) == "Y"
                activity.updateLoginInfo(result)
                activity.checkGiftNew()
                val eventFragment = activity.supportFragmentManager.findFragmentByTag("EVENT")
                // The stat is sent only when an EVENT dialog is present (a missing fragment fails
                // the is check), the popup was requested and the check flag is set. Clearing the
                // flag first stops later refreshes from sending it again until the flag is set
                // once more.
                if (eventFragment is DialogFragment && activity.isBannerPopupRequested && activity.isExposureCheckEvent) {
                    activity.isExposureCheckEvent = false
                    // A blank banner URL skips both the remembered-URL set and the stat request.
                    if (activity.bannerTeamGUrl.isNotBlank()) {
                        activity.tomorrowSet.add(activity.bannerTeamGUrl)
                        activity.eventViewModel.requestBannerExposureStat(activity.bannerTeamGUrl)
                    }
                }
                Unit
            }
            2 -> {
                val activity = holder as SettingActivity
                // Only M is shown as M; any other value, null included, is shown as W, and then
                // the saved-change message appears.
                val response = o1 as String?
                activity.showGender(if (response != "M") "W" else "M")
                activity.showMessage(activity.getString(R.string.msg_modify_genre))
                Unit
            }
            else -> {
                val activity = holder as WebviewViewerActivity
                // A null response leaves the viewer untouched. Otherwise user and menu are
                // refreshed first, so the coin check below uses the balance from this response.
                val response = o1 as ResDetailMove?
                if (response != null) {
                    activity.loginUser.updateUser(response.user)
                    activity.loginUser.updateMenu(response.menu)
                    activity.viewerUser = response.user
                    val moveOwnYn = response.data?.toon?.move_own_yn
                    val moveFreeYn = response.data?.toon?.move_free_yn
                    // Each flag counts only when it is exactly Y; null, empty or any other text
                    // gives false.
                    val isOwnEpisode = !TextUtils.isEmpty(moveOwnYn) && moveOwnYn == "Y"
                    val isFreeEpisode = !TextUtils.isEmpty(moveFreeYn) && moveFreeYn == "Y"
                    // The price is null when the response has no toon or coin value. Null never
                    // equals 0, so such a move goes on to the coin check below.
                    activity.moveCoin = response.data?.toon?.move_coin?.toInt()
                    val isFixMove = response.data?.toon?.move_fixed_yn
                    activity.freeTicketYn = response.data?.toon?.move_free_ticket_yn
                    val freeTicketPopupGraph = response.data?.toon?.move_free_ticket_popup_graph
                    val freeTicketUserYn = response.data?.toon?.move_free_ticket_user
                    // A fixed move goes straight to requestMove with no price check when the
                    // activity wants it and move_fixed_yn is Y. Owned, free and zero-priced
                    // episodes take the same route in the next branch.
                    if (activity.fixMove && isFixMove == "Y") {
                        activity.getViewerViewModel().requestMove(activity.artIdx, activity.toonIdx, activity.move, activity.getMoveFlag())
                    } else if (isOwnEpisode || activity.moveCoin == 0 || isFreeEpisode) {
                        activity.getViewerViewModel().requestMove(activity.artIdx, activity.toonIdx, activity.move, activity.getMoveFlag())
                    } else {
                        // On the paid path, the spendable balance is paid, bonus and event coins
                        // added together. For example, 3 + 1 + 0 = 4 against a price of 5 takes
                        // the not-enough branch.
                        val user = activity.viewerUser!!
                        val coin = user.coin + activity.viewerUser!!.bonus_coin + activity.viewerUser!!.event_coin
                        if (coin < activity.moveCoin!!) {
                            // With too few coins, a toon whose display flag is E still moves, and
                            // return skips all ticket handling.
                            if (!TextUtils.isEmpty(activity.currentToon!!.display_yn)) {
                                if (activity.currentToon!!.display_yn == "E") {
                                    activity.getViewerViewModel().requestMove(activity.artIdx, activity.toonIdx, activity.move, activity.getMoveFlag())
                                    return
                                }
                            }
                            // Without a Y free-ticket flag, G asks for a gift move, and any other
                            // value, null included, ends loading and shows the default error.
                            if (TextUtils.isEmpty(activity.freeTicketYn) || activity.freeTicketYn != "Y") {
                                if (!TextUtils.isEmpty(activity.freeTicketYn) && activity.freeTicketYn == "G") {
                                    activity.getViewerViewModel().requestGiftMove("${activity.artIdx}", "${activity.toonIdx}")
                                } else {
                                    activity.hideLoading()
                                    activity.showDefaultError()
                                }
                            } else {
                                // With a Y flag, a user who holds a ticket (move_free_ticket_user
                                // Y) gets the consume dialog with sale type L and the toon's reuse
                                // time and rent period. Its action goes to ViewerCoinHandler with
                                // kind 0.
                                if (freeTicketUserYn == "Y") {
                                    val giftPopup = ConsumeCoinDialog()
                                    val data = Bundle()
                                    data.putString("extra_epi_title", activity.epiTitle)
                                    data.putString("extra_epi_coin", "" + activity.moveCoin)
                                    data.putString("extra_sale_type", "L")
                                    data.putString(
                                        "extra_reuse_time",
                                        activity.currentToon!!.free_ticket_reuse_time
                                    )
                                    data.putInt(
                                        "extra_rent_period",
                                        activity.currentToon!!.free_ticket_rent_period
                                    )
                                    data.putString("extra_free_ticket", activity.freeTicketYn)
                                    giftPopup.arguments = data
                                    giftPopup.actionCallback = ViewerCoinHandler(activity, 0)
                                    giftPopup.show(activity.supportFragmentManager, "DIALOG_CONSUME_COIN")
                                } else {
                                    // Otherwise loading ends, the ticket fields are logged, and
                                    // the no-free-ticket dialog opens with the toon's graph and
                                    // ticket details.
                                    activity.hideLoading()
                                    AppLogger.debug("freeTicketGraph :: $freeTicketPopupGraph")
                                    AppLog.logValue(
                                        "freeTicketGraph Search :: ",
                                        activity.freeTicketGraphSearch
                                    )
                                    AppLog.logValue(
                                        "free_ticket_reuse_time :: ",
                                        activity.currentToon!!.free_ticket_reuse_time
                                    )
                                    AppLog.logValue(
                                        "free_ticket_text :: ",
                                        activity.currentToon!!.free_ticket_text
                                    )
                                    AppLogger.debug("free_ticket_rent_period :: ${activity.currentToon!!.free_ticket_rent_period}")
                                    // The graph is shown unless the popup flag is exactly N, so a
                                    // missing flag still shows it.
                                    val showGraph = freeTicketPopupGraph != "N"
                                    AppLogger.debug("WebviewViewer :: moveSelected :: 이용권 소지 / graphShow :: $showGraph")
                                    var graphValue = activity.currentToon!!.free_ticket_graph
                                    // Appending empty text makes each of these values a String
                                    // before it goes into the bundle.
                                    val graphText = activity.currentToon!!.free_ticket_text + ""
                                    val graphTextSearch = activity.currentToon!!.free_ticket_text_search + ""
                                    val ticketExceptOrder = activity.currentToon!!.free_ticket_except_order + ""
                                    val ticketRentPeriod = activity.currentToon!!.free_ticket_rent_period
                                    val reuseTime = activity.currentToon!!.free_ticket_reuse_time + ""

                                    val popup = NoFreeTicketDialog()
                                    val popupData = Bundle()
                                    popupData.putParcelable("extra_user_menu", activity.loginUser.menu)
                                    popupData.putBoolean("extra_graph", showGraph)
                                    popupData.putInt("extra_graph_value", graphValue)
                                    popupData.putString("extra_graph_text", graphText)
                                    popupData.putString("extra_graph_text_search", graphTextSearch)
                                    popupData.putString("extra_latest_limited", ticketExceptOrder)
                                    popupData.putInt("extra_rent_period", ticketRentPeriod)
                                    popupData.putString("extra_reuse_time", reuseTime)
                                    popup.arguments = popupData
                                    // The dialog is not shown while the activity is finishing.
                                    if (!activity.isFinishing) popup.show(activity.supportFragmentManager, "DIALOG_NO_FREE_TICKET")
                                }
                            }
                        } else {
                            // With enough coins, display flag E again moves at once and returns
                            // before any dialog.
                            if (!TextUtils.isEmpty(activity.currentToon!!.display_yn)) {
                                if (activity.currentToon!!.display_yn == "E") {
                                    activity.getViewerViewModel().requestMove(activity.artIdx, activity.toonIdx, activity.move, activity.getMoveFlag())
                                    return
                                }
                            }
                            // A Y ticket flag opens the consume dialog only when the user also
                            // holds a ticket. This bundle also carries the reuse time under the
                            // gift-extra key.
                            if (!TextUtils.isEmpty(activity.freeTicketYn) && activity.freeTicketYn == "Y" && freeTicketUserYn == "Y") {
                                val giftPopup = ConsumeCoinDialog()
                                val data = Bundle()
                                data.putString("extra_epi_title", activity.epiTitle)
                                data.putString("extra_epi_coin", "" + activity.moveCoin)
                                data.putString("extra_sale_type", "L")
                                data.putString("extra_free_ticket", activity.freeTicketYn)
                                data.putInt(
                                    "extra_rent_period",
                                    activity.currentToon!!.free_ticket_rent_period
                                )
                                data.putString(
                                    "extra_reuse_time",
                                    activity.currentToon!!.free_ticket_reuse_time
                                )
                                data.putString(
                                    "extra_free_ticket_gift_extra",
                                    activity.currentToon!!.free_ticket_reuse_time
                                )
                                giftPopup.arguments = data
                                giftPopup.actionCallback = ViewerCoinHandler(activity, 0)
                                giftPopup.show(activity.supportFragmentManager, "DIALOG_CONSUME_COIN")
                            } else {
                                // Otherwise G still asks for a gift move, and any other flag pays
                                // with coins.
                                if (!TextUtils.isEmpty(activity.freeTicketYn) && activity.freeTicketYn == "G") {
                                    activity.getViewerViewModel().requestGiftMove("${activity.artIdx}", "${activity.toonIdx}")
                                } else {
                                    // 코인 사용 확인 창
                                    val isUseCoinPopup = activity.appPref.preferences.getBoolean("consume_popup", true)
                                    // The consume_popup preference is true when it was never
                                    // saved. When true, ConsumeCoinCoroutine runs in the view
                                    // model's scope, so it is cancelled if the view model is
                                    // cleared; when false, the move happens at once.
                                    if (isUseCoinPopup) {
                                        val viewModel = activity.getViewerViewModel()
                                        // The episode number given to the coroutine comes from
                                        // artIdx, with 0 when artIdx is null.
                                        val episodeNo = activity.artIdx?.toInt() ?: 0
                                        viewModel.viewModelScope.launch(block = ConsumeCoinCoroutine(viewModel, episodeNo, null))
                                    } else {
                                        activity.getViewerViewModel().requestMove(activity.artIdx, activity.toonIdx, activity.move, activity.getMoveFlag())
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
