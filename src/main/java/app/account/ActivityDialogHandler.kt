/*
 * Dispatches on kind: 0 shows a web modal for the join/login screen, 1 requests the wall item list
 * for a WallFragment, and any other value reports a cut load failure on the cut detail screen. The
 * target and argument types depend on kind, and invoke always returns Unit.
 */
package app.account

import com.solsaza.zzamtoon_n.R
import app.di.AppLogger
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity

class ActivityDialogHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val closeCallback = p1 as String
                val activity = target as JoinAndLoginRenewActivity
                AppLogger.debug("## " + ("showWebViewModalDialog") + " :: " + ("url detail") + " :: " + closeCallback)
                // The argument is appended verbatim as the query string, with no encoding. For
                // example "a=1" yields api_url + awake_account_path + "?a=1".
                val modalUrl = activity.getString(R.string.api_url) + activity.getString(R.string.awake_account_path) + "?" + closeCallback
                val informationModal = app.dialog.WebModalFragment()
                val bundle = android.os.Bundle()
                bundle.putString(("data_modal_url"), (modalUrl))
                // The modal is shown under the DIALOG_MODAL tag with close_visible_yn set to
                // false.
                bundle.putBoolean(("close_visible_yn"), (false))
                informationModal.setArguments(bundle)
                informationModal.show(activity.getSupportFragmentManager(), "DIALOG_MODAL")
            }
            1 -> {
                val adCallback = p1 as kr.veltefen.naswallkit.define.GaltaVioError?
                val wallFragment = target as app.cutlist.WallFragment
                // The fragment is wrapped in a lambda so it can be passed where an (Any?) -> Unit
                // callback is expected.
                val loaderCallback: (Any?) -> Unit = { wallFragment.invoke(it) }
                val wallRepository = galtavio.response.ItemInfoListParser
                val wallConfig = galtavio.response.AdRequestLoader.config
                // An SDK error is reported as is; with no wall configuration loaded, initDataMissing is
                // reported and no request is made.
                if (adCallback != null) {
                    wallRepository.fail((loaderCallback), (adCallback))
                } else if (wallConfig == null) {
                    wallRepository.fail((loaderCallback), (app.wall.data.FetchResult.initDataMissing))
                } else {
                    val signedUrl = app.util.UrlSigner.buildUrl(wallConfig, wallConfig.path.itemList)
                    val finalUrl = android.net.Uri.parse(signedUrl).buildUpon()
                        .appendQueryParameter("key", wallConfig.key)
                        .build()
                        .toString()
                    wallRepository.request((finalUrl), (false), (false), (loaderCallback))
                }
            }
            else -> {
                val onPageSelected = p1 as Boolean
                val cutDetailActivity = target as CutDetailActivity
                // Only true shows the error; false leaves the screen unchanged.
                if (onPageSelected) {
                    cutDetailActivity.showMessage(cutDetailActivity.getString(R.string.cut_load_error))
                }
            }
        }
        return Unit
    }
}
