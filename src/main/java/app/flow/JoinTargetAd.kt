/*
 * Callback of the SDK's readiness check: it runs once, with the readiness error or null.
 */
package app.flow

import adid.SdkState
import android.app.Activity
import app.wall.data.FetchResult
import galtavio.GaltaVioSdk
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioError
import model.JoinOption

/** GaltaVio.joinAd once the SDK is ready: opens the ad's app when installed, else joins the ad (its landing opens). */
internal class JoinTargetAd(
    private val activity: Activity,
    private val adInfo: GaltaVioAdInfo,
    private val handler: (GaltaVioError?) -> Unit,
) : (GaltaVioError?) -> Unit {
    override fun invoke(e: GaltaVioError?) {
        when {
            // A readiness error is passed on unchanged.
            e != null -> handler(e)
            // In preview mode the handler gets the unsupported-join result and nothing is joined.
            SdkState.usePreviewData -> handler(FetchResult.previewParticipateUnsupported)
            else -> GaltaVioSdk.launchOrJoin(activity, adInfo.__internal.pid, adInfo, handler, activity, JoinOption(), true)
        }
    }
}
