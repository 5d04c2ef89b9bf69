/*
 * Continues a ConfigAdLoader request once the wall config load finishes. An error from that load,
 * or a config that is still missing, is reported through ConfigAdLoader.fail. Otherwise it builds
 * the ad-complete URL from the config key and ad key and requests it with forceRefresh true.
 */
package galtavio.response

import app.util.UrlSigner
import app.wall.data.FetchResult
import app.wall.data.WallConfig
import android.net.Uri
import kr.veltefen.naswallkit.define.GaltaVioError

class AdKeyLoadCallback(
    private val callback: (Any?) -> Unit,
    private val adKey: String,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val loader = ConfigAdLoader.instance
        // The argument must be null or a GaltaVioError; any other type throws here.
        val result = o as GaltaVioError?
        val adConfig = AdRequestLoader.instance.config as WallConfig?
        val cb = callback
        if (result != null) {
            loader.fail(cb, result)
        } else if (adConfig == null) {
            loader.fail(cb, FetchResult.initDataMissing)
        } else {
            var builder = Uri.parse(UrlSigner.buildUrl(adConfig, adConfig.path.adComplete)).buildUpon()
            builder = builder.appendQueryParameter("key", adConfig.key)
            val descUrl = builder.appendQueryParameter("a", adKey).build().toString()
            loader.request(descUrl, false, true, cb)
        }
    }
}
