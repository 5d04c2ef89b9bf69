/*
 * Continues a description request once the wall config load finishes. An error or a missing config
 * fails through AdDescriptionHolder. Otherwise it requests the ad-description URL built from the
 * config key and ad key, and AdDescriptionHolder parses the reply into a DescriptionResult.
 */
package galtavio.response

import app.handlers.DescriptionCallback
import app.util.UrlSigner
import app.wall.data.FetchResult
import app.wall.data.WallConfig
import android.net.Uri
import kr.veltefen.naswallkit.define.GaltaVioError

class DescriptionLoadCallback(
    private val callback: DescriptionCallback,
    private val adKey: String,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val result = o as GaltaVioError?
        val loader = AdDescriptionHolder.instance
        val adConfig = AdRequestLoader.instance.config as WallConfig?
        val cb = callback
        if (result != null) {
            loader.fail(cb, result)
        } else if (adConfig == null) {
            loader.fail(cb, FetchResult.initDataMissing)
        } else {
            var builder = Uri.parse(UrlSigner.buildUrl(adConfig, adConfig.path.adDescription)).buildUpon()
            builder = builder.appendQueryParameter("key", adConfig.key)
            val descUrl = builder.appendQueryParameter("a", adKey).build().toString()
            // Uses forceRefresh false, so a newer description request cancels this one and its
            // late response is not parsed.
            loader.request(descUrl, false, false, cb)
        }
    }
}
