/*
 * Loads the ad list of a given list type once an earlier step has finished, and reports a list or
 * an error to callback. An incoming error is forwarded with a null list. In preview mode, set
 * through SdkState, the list is parsed from a raw JSON array resource chosen by listType, and
 * AdItemListParser's succeed or fail delivers the result. A forced preview failure, a missing
 * context, or an unreadable or unparsable resource each end in fail. Outside preview mode, an
 * AdListRequest for the list type goes to AdRequestLoader.
 */
package app.flow

import adid.SdkState
import app.callbacks.ActionDispatcher
import app.wall.data.FetchResult
import kr.veltefen.naswallkit.R
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioAdListType
import kr.veltefen.naswallkit.define.GaltaVioError
import galtavio.response.AdItemListParser
import galtavio.response.AdListRequest
import galtavio.response.AdRequestLoader
import org.json.JSONArray
import java.io.BufferedReader
import java.io.InputStreamReader

internal class AdListLoader(
    private val listType: GaltaVioAdListType,
    private val callback: (List<GaltaVioAdInfo>?, GaltaVioError?) -> Unit,
) : Function1<GaltaVioError?, Unit> {

    override fun invoke(e: GaltaVioError?) {
        if (e != null) {
            callback.invoke(null, e)
        } else {
            // Every later outcome, preview or network, reports through this dispatcher, never
            // through callback directly.
            val dispatcher = ActionDispatcher(callback, 2)
            if (SdkState.usePreviewData) {
                if (SdkState.previewUnavailable) {
                    AdItemListParser.fail(dispatcher, FetchResult.previewForcedFailure)
                } else {
                    val context = SdkState.context
                    if (context == null) {
                        AdItemListParser.fail(dispatcher, FetchResult.unexpectedError)
                    } else {
                        // A read failure becomes null and then falls through to the unexpected error,
                        // not an exception.
                        val text = try {
                            // The when covers all three list types, and each one reads its own
                            // preview resource, so CPS preview data never comes from the basic
                            // file.
                            val openRawResource = when (listType) {
                                GaltaVioAdListType.BASIC -> context.resources.openRawResource(R.raw.api_ad_list_basic_preview_data)
                                GaltaVioAdListType.CPS -> context.resources.openRawResource(R.raw.api_ad_list_cps_preview_data)
                                GaltaVioAdListType.CPQ -> context.resources.openRawResource(R.raw.api_ad_list_cpq_preview_data)
                            }
                            val reader = BufferedReader(InputStreamReader(openRawResource, Charsets.UTF_8), 8192)
                            reader.use { it.readText() }
                        } catch (ignored: Exception) {
                            null
                        }
                        if (text != null) {
                            try {
                                // A malformed array, or an element the parser rejects, throws here
                                // and is caught, so the unexpected error is reported.
                                val items = AdItemListParser.parse(JSONArray(text))
                                AdItemListParser.succeed(items, dispatcher)
                                // Without this return, the fail call after the block would also
                                // run after a successful parse.
                                return
                            } catch (ignored: Exception) {
                            }
                        }
                        AdItemListParser.fail(dispatcher, FetchResult.unexpectedError)
                    }
                }
            } else {
                // The network request gets the same list type that chooses the preview file.
                AdRequestLoader.load(AdListRequest(dispatcher, listType))
            }
        }
    }
}
