/*
 * Runs after an SDK readiness check and answers the handler with a list of GaltaVioItemInfo and an
 * error. An incoming error, or preview mode, answers at once with an empty list. Otherwise it
 * loads the wall config, then has ItemInfoListParser request the signed itemList URL with the
 * config's key, and the result comes back through deliver.
 */
package items

import adid.SdkState
import android.net.Uri
import app.util.UrlSigner
import app.wall.data.FetchResult
import galtavio.response.AdRequestLoader
import galtavio.response.ItemInfoListParser
import kr.veltefen.naswallkit.define.GaltaVioError
import kr.veltefen.naswallkit.define.GaltaVioItemInfo

/** GaltaVio.itemList once the SDK is ready (kind 2): the items points can buy; on an error the list is empty. */
class ItemListRequest(
    private val handler: (List<GaltaVioItemInfo>, GaltaVioError?) -> Unit,
    private val kind: Int,
) : (GaltaVioError?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private fun deliver(error: Any?) {
        // Reads the list the parser stored as its result.
        val items = ItemInfoListParser.result as List<GaltaVioItemInfo>?
        ItemInfoListParser.result = null
        // With no error, a null result becomes an empty list; with an error, the list is always
        // empty.
        handler(if (error == null) items.orEmpty() else emptyList(), error as GaltaVioError?)
    }

    override fun invoke(e: GaltaVioError?) {
        when {
            e != null -> handler(emptyList(), e)
            SdkState.usePreviewData -> handler(emptyList(), null)
            else -> AdRequestLoader.load { error ->
                val config = AdRequestLoader.config
                when {
                    error != null -> ItemInfoListParser.fail(::deliver, error as GaltaVioError)
                    // A successful load that still leaves no config is reported as
                    // initDataMissing.
                    config == null -> ItemInfoListParser.fail(::deliver, FetchResult.initDataMissing)
                    else -> ItemInfoListParser.request(Uri.parse(UrlSigner.buildUrl(config, config.path.itemList)).buildUpon()
                        .appendQueryParameter("key", config.key).build().toString(), false, false, ::deliver)
                }
            }
        }
    }
}
