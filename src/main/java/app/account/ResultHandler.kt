/*
 * Dispatches an untyped result by kind. Kinds 0, 1, 2, 4 and the default show an error state or a
 * message on their screen. Kind 3 finishes an offer wall setup by loading ads only for apps found
 * on the device. Each kind casts the target and the argument to its own types, so a mismatched
 * pair throws ClassCastException.
 */
package app.account

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import app.cutlist.CutListFragment
import app.flow.NoopErrorCallback
import app.webtoon.ui.MainFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.coin.CoinOfferwallFragment
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity
import app.episode.DetailFragment
import kr.veltefen.naswallkit.define.GaltaVioError
import galtavio.response.AdRequestLoader
import galtavio.response.ConfigAdLoader
import galtavio.response.AdSchemeListParser
import app.util.UrlSigner
import wall.WallState

class ResultHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as FindPasswordActivity
                val result = p1 as Boolean
                // Only a false result swaps the title and subtitle for the hint with the email
                // error text; true changes nothing.
                if (!result) {
                    activity.binding.run {
                        titleText.visibility = View.GONE
                        subtitleText.visibility = View.GONE
                        hintText.run {
                            visibility = View.VISIBLE
                            text = activity.getString(R.string.password_reset_mail_vaild_email)
                        }
                    }
                }
            }
            1 -> {
                val fragment = target as CutListFragment
                val message = p1 as String
                fragment.showMessage(message)
            }
            2 -> {
                val fragment = target as MainFragment
                if (p1 as Boolean) fragment.showMessage(fragment.getString(R.string.cut_load_error))
            }
            3 -> {
                val context = target as Context
                val err = p1 as GaltaVioError?
                val cfg = AdRequestLoader.config
                val ads = AdSchemeListParser.schemes
                // An error, a missing config or an empty or null scheme list ends the run without
                // loading anything.
                if (err != null || cfg == null || ads.isNullOrEmpty()) {
                    WallState.running = false
                } else {
                    var cnt = 0
                    for (ad in ads) {
                        try {
                            // getPackageInfo throws NameNotFoundException for an app that is not
                            // installed, and that skips the scheme before it is counted or loaded.
                            context.applicationContext.packageManager.getPackageInfo(ad.packageId, PackageManager.GET_META_DATA)
                        } catch (e: PackageManager.NameNotFoundException) {
                            // not installed
                            continue
                        }
                        cnt++
                        ConfigAdLoader.instance.loadAd(ad.adKey, cfg, NoopErrorCallback())
                    }
                    // Passes true when at least one scheme's app is missing. With 3 schemes and 2
                    // installed, cnt is 2, which differs from 3, so it passes true. With all 3
                    // installed it passes false.
                    UrlSigner.setEnabled(context, cnt != ads.size)
                    // WallState.running is cleared in both branches; here that happens after every
                    // load has been requested.
                    WallState.running = false
                }
            }
            4 -> {
                val fragment = target as CoinOfferwallFragment
                if (p1 as Boolean) fragment.showMessage(fragment.mContext.getString(R.string.common_error_request))
            }
            else -> {
                val detail = target as DetailFragment
                val message = p1 as String
                detail.showMessage(message)
            }
        }
    }
}
