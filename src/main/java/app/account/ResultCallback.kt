/*
 * Dispatches an untyped callback result by kind to one screen. Kind 0 toggles a progress bar,
 * kinds 1 and 2 show a request error when the flag is true, kind 3 embeds an offer wall, and every
 * other kind handles a favorite toggle response. Each kind casts the target and the argument to
 * the types it expects, so a mismatched pair throws ClassCastException.
 */
package app.account

import android.view.View
import android.widget.FrameLayout
import app.cutlist.CutListFragment
import app.di.AppLogger
import app.dialog.SlideMessageDialog
import app.ranking.RankingFragment
import callbacks.OfferwallEventHandler
import app.certify.CertifyFeatureCallback
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.view.coin.CoinOfferwallFragment
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity
import app.episode.DetailFragment
import kr.veltefen.naswallkit.GaltaVio
import kr.veltefen.naswallkit.define.GaltaVioError

class ResultCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as FindPasswordActivity
                val result = p1 as Boolean
                // True shows the progress bar and sets the pressed background. False only hides
                // the bar and leaves the background as it is.
                activity.binding.progressBar.visibility = if (result) View.VISIBLE else View.GONE
                if (result) activity.binding.button.setBackgroundResource(R.drawable.fg_thumbsup_press)
            }
            1 -> {
                val fragment = target as CutListFragment
                if (p1 as Boolean) {
                    fragment.showMessage(fragment.getString(R.string.common_error_request))
                }
            }
            2 -> {
                val fragment = target as RankingFragment
                if (p1 as Boolean) fragment.showMessage(fragment.getString(R.string.common_error_request))
            }
            3 -> {
                val fragment = target as CoinOfferwallFragment
                // The offer wall is embedded only when no GaltaVioError arrived; an error leaves
                // the container untouched.
                if (p1 as GaltaVioError? == null) {
                    GaltaVio.embedOfferWall(fragment.mActivity, fragment.binding.container as FrameLayout, OfferwallEventHandler(1))
                }
            }
            else -> {
                val detail = target as DetailFragment
                val result = p1 as ResBase

                // Result code "0" counts as success. Any other code is only logged together with
                // its message.
                if (result.resultCode == "0") {
                    detail.loginUser.updateUser(result.user)
                    detail.loginUser.updateMenu(result.menu)

                    AppLogger.debug("## favorite :: isFav :: " + detail.isFavorite)

                    val str = detail.getString(
                        if (detail.isFavorite) R.string.favorite_added_message
                        else R.string.favorite_deleted_message
                    )

                    // The slide type follows the same flag as the message: 0 after a favorite is
                    // added, 1 after it is removed.
                    SlideMessageDialog(
                        activity = detail.requireActivity(),
                        message = str,
                        type = if (!detail.isFavorite) 1 else 0,
                    ).show()

                } else {
                    CertifyFeatureCallback.logConcatenated("setFavorite :: ERR :: ", result.resultMsg, AppLogger)
                }
            }
        }
    }
}
