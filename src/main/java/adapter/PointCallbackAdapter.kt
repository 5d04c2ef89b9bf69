/*
 * Bridges an SDK-ready signal to the user-point fetch; all three branches hand the wrapped
 * callback to PointInfoParserV2, either with a failure value or with a request URL.
 */
package adapter

import android.net.Uri
import app.util.UrlSigner
import app.wall.data.FetchResult
import galtavio.response.AdRequestLoader
import galtavio.response.PointInfoParserV2
import kr.veltefen.naswallkit.define.GaltaVioError

/**
 * The user point request once the SDK is ready (kind 1): an init error or a missing config is
 * reported, otherwise the signed user-point URL is requested through [PointInfoParserV2].
 */
class PointCallbackAdapter(private val callback: (Any?) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val loader = PointInfoParserV2
        val config = AdRequestLoader.instance.config
        // A non-null argument must be a GaltaVioError for this cast to succeed.
        if (o != null) {
            loader.fail(callback, o as GaltaVioError)
        } else if (config == null) {
            loader.fail(callback, FetchResult.initDataMissing)
        } else {
            // The key is appended after signing, so UrlSigner.buildUrl never sees it.
            val url = Uri.parse(UrlSigner.buildUrl(config, config.path.userPoint)).buildUpon()
                .appendQueryParameter("key", config.key).build().toString()
            loader.request(url, false, false, callback)
        }
    }
}
