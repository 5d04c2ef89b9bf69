/*
 * Loads the description text for one ad once an earlier step has finished, and reports it to
 * callback as either a description or an error. An incoming error is passed straight through with
 * a null description. With preview data turned on in SdkState, the text comes from a bundled raw
 * JSON resource, and every outcome goes through AdDescriptionHolder's succeed or fail. Otherwise
 * an AdDescriptionRequest keyed by the ad's ak is handed to AdRequestLoader.
 */
package app.flow

import adid.SdkState
import app.ranking.CutResponseCallback
import app.wall.data.DescriptionResult
import app.wall.data.FetchResult
import kr.veltefen.naswallkit.R
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioError
import galtavio.response.AdDescriptionHolder
import galtavio.response.AdDescriptionRequest
import galtavio.response.AdRequestLoader
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader

internal class AdDescriptionLoader(
    private val adInfo: GaltaVioAdInfo,
    private val callback: (String?, GaltaVioError?) -> Unit,
) : Function1<GaltaVioError?, Unit> {

    override fun invoke(e: GaltaVioError?) {
        if (e != null) {
            callback.invoke(null, e)
        } else {
            val holder = AdDescriptionHolder.instance
            val ak = adInfo.__internal.ak
            // Every outcome after this point reports through responseCallback rather than callback
            // directly, including the network request at the end.
            val responseCallback = CutResponseCallback(callback, 2)
            if (SdkState.usePreviewData) {
                if (SdkState.previewUnavailable) {
                    // Preview mode with no available preview data reports the forced preview failure, and
                    // no request is sent.
                    holder.fail(responseCallback, FetchResult.previewForcedFailure)
                } else {
                    val context = SdkState.context
                    // Without a stored context the raw resource cannot be opened, so this reports
                    // the unexpected error and reads nothing.
                    if (context == null) {
                        holder.fail(responseCallback, FetchResult.unexpectedError)
                    } else {
                        // Any failure to open or read the resource yields null, so the code skips
                        // parsing and reaches the unexpected error below.
                        val text = try {
                            val openRawResource = context.resources.openRawResource(R.raw.api_ad_description_preview_data)
                            val reader = BufferedReader(InputStreamReader(openRawResource, Charsets.UTF_8), 8192)
                            // use closes the reader, and with it the resource stream, even when
                            // readText throws.
                            reader.use { it.readText() }
                        } catch (ignored: Exception) {
                            null
                        }
                        if (text != null) {
                            try {
                                // getString throws if "description" is absent, which lands in
                                // the unexpected error through the catch.
                                val description = JSONObject(text).getString("description")
                                holder.succeed(DescriptionResult(description), responseCallback)
                                // Returning here keeps a successful preview from also reaching the
                                // fail call after the if block.
                                return
                            } catch (ignored: Exception) {
                            }
                        }
                        holder.fail(responseCallback, FetchResult.unexpectedError)
                    }
                }
            } else {
                // Only this non-preview path uses ak, and the request carries the same wrapped
                // callback as the preview path.
                AdRequestLoader.load(AdDescriptionRequest(responseCallback, ak))
            }
        }
    }
}
