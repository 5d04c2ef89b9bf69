/*
 * Fetches the ad list through AdItemListParser once the wall config load finishes. A load error or
 * a missing config becomes a failure. Otherwise it builds the ad-list URL with the config key, the
 * list type id and a fixed owtid of 3.
 */
package galtavio.response

import app.callbacks.ActionDispatcher
import app.util.UrlSigner
import app.wall.data.FetchResult
import app.wall.data.WallConfig
import android.net.Uri
import kr.veltefen.naswallkit.define.GaltaVioAdListType
import kr.veltefen.naswallkit.define.GaltaVioError

public class AdListRequest(
    private val callback: ActionDispatcher,
    private val listType: GaltaVioAdListType,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val loader = AdItemListParser.instance
        val result = o as GaltaVioError?
        val adConfig = AdRequestLoader.instance.config as WallConfig?
        val cb = callback
        if (result != null) {
            loader.fail(cb, result)
        } else if (adConfig == null) {
            loader.fail(cb, FetchResult.initDataMissing)
        } else {
            var builder: Uri.Builder = Uri.parse(UrlSigner.buildUrl(adConfig, adConfig.path.adList)).buildUpon()
            builder = builder.appendQueryParameter("key", adConfig.key)
            builder = builder.appendQueryParameter("lt", listType.id.toString())
            val listUrl =
                builder.appendQueryParameter("owtid", 3.toString())
                    .build().toString()
            // Uses forceRefresh false, so an older list request still in flight is cancelled
            // first. A response whose id is no longer current is not parsed.
            loader.request(listUrl, false, false, cb)
        }
    }
}
