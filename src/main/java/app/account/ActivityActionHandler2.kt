/*
 * Acts as a single callback whose behaviour is chosen by kind: 0 opens a dialog on the join/login
 * screen, 1 forwards a view click to the webview viewer, and any other value requests point info
 * from the wall server. The target and the argument are cast according to kind, so a mismatched
 * pair throws ClassCastException. Every branch returns Unit.
 */
package app.account

import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

class ActivityActionHandler2(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val closeCallback = p1 as String
                val activity = target as JoinAndLoginRenewActivity
                val informationModal = activity.createDialogFragment((closeCallback), ModalCallback())
                val _ft = activity.getSupportFragmentManager().beginTransaction()
                // The dialog is added with container id 0 under the tag DIALOG_UNCANCELABLE.
                // commitAllowingStateLoss lets this run even after the activity has saved its
                // state.
                _ft.add((0), informationModal, "DIALOG_UNCANCELABLE")
                _ft.commitAllowingStateLoss()
            }
            1 -> {
                val currentPage = p1 as android.view.View
                val binding = target as WebviewViewerActivity
                binding.handleViewClick(currentPage, false)
            }
            else -> {
                val adCallback = p1 as kr.veltefen.naswallkit.define.GaltaVioError?
                val loaderCallback = target as app.handlers.ResultHandler
                val wallRepository = galtavio.response.PointInfoParserV3
                val wallConfig = galtavio.response.AdRequestLoader.config
                // SDK errors are passed straight through, a missing config reports initDataMissing, and
                // only otherwise is the signed, keyed point-info URL opened.
                if (adCallback != null) {
                    wallRepository.fail((loaderCallback), (adCallback))
                } else if (wallConfig == null) {
                    wallRepository.fail((loaderCallback), (app.wall.data.FetchResult.initDataMissing))
                } else {
                    val signedUrl = app.util.UrlSigner.buildUrl(wallConfig, wallConfig.path.userPoint)
                    // The key is appended after signing, so it is not part of UrlSigner's input.
                    // Uri.Builder joins it with ? or & depending on whether the signed URL already
                    // has a query.
                    val finalUrl = android.net.Uri.parse(signedUrl).buildUpon()
                        .appendQueryParameter("key", wallConfig.key)
                        .build()
                        .toString()
                    wallRepository.request((finalUrl), (false), (false), (loaderCallback))
                }
            }
        }
        return Unit
    }
}
