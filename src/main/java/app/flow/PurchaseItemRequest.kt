/*
 * Runs after the SDK reports whether it is ready. It then loads the request config, builds the
 * signed purchase URL with key, item and qty, and sends it through the shared repository. Every
 * path ends in callback, which turns a missing point info into an empty one. A readiness error,
 * preview mode, a load error or a missing config each end the flow with an error before any
 * request is sent.
 */
package app.flow

import adid.SdkState
import android.net.Uri
import app.util.UrlSigner
import app.wall.data.FetchResult
import galtavio.response.AdDescriptionRepository
import galtavio.response.AdRequestLoader
import kr.veltefen.naswallkit.define.GaltaVioError
import kr.veltefen.naswallkit.define.GaltaVioPointInfo
import org.json.JSONObject

/** GaltaVio.purchaseItem once the SDK is ready: buys [qty] of [itemId] with points; the answer is the points left. */
internal class PurchaseItemRequest(
    private val itemId: Int,
    private val qty: Int,
    private val handler: (GaltaVioPointInfo, GaltaVioError?) -> Unit,
) : (GaltaVioError?) -> Unit {
    /** The handler takes a point info in every case: on an error it gets none (0). */
    private fun callback(info: GaltaVioPointInfo?, error: GaltaVioError?) = handler(info ?: GaltaVioPointInfo(0, ""), error)

    /**
     * e is the readiness error, or null when the SDK is ready.
     */
    override fun invoke(e: GaltaVioError?) {
        when {
            e != null -> callback(null, e)
            // Preview mode reports the unsupported-purchase result without contacting the server.
            SdkState.usePreviewData -> callback(null, FetchResult.previewPurchaseUnsupported)
            else -> AdRequestLoader.load { error ->
                val config = AdRequestLoader.config
                // Reads the repository's result when the answer arrives; on an error, that is
                // usually null, and it becomes an empty point info.
                val done: (Any?) -> Unit = { err -> callback(repository.result as GaltaVioPointInfo?, err as GaltaVioError?) }
                when {
                    // A config-load error ends the request through the repository with that error.
                    error != null -> repository.fail(done, error as GaltaVioError)
                    // Without a config the URL can't be built, so the init-data-missing result is
                    // reported.
                    config == null -> repository.fail(done, FetchResult.initDataMissing)
                    else -> repository.request(Uri.parse(UrlSigner.buildUrl(config, config.path.purchaseItem)).buildUpon()
                        .appendQueryParameter("key", config.key).appendQueryParameter("item", itemId.toString())
                        .appendQueryParameter("qty", qty.toString()).build().toString(), false, false, done)
                }
            }
        }
    }

    /**
     * One repository shared by every purchase, and so one result slot for all of them.
     */
    companion object {
        /** The purchase request: its data is the points left, {point, unit}. */
        val repository = object : AdDescriptionRepository() {
            // Reads the JSON answer's "point" and "unit". If either is missing, org.json throws a
            // JSONException.
            override fun parseData(data: Any?): Any? = (data as JSONObject).let { GaltaVioPointInfo(it.getInt("point"), it.getString("unit")) }
        }
    }
}
