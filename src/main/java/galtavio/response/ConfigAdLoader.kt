/*
 * Singleton loader for the ad-complete endpoint. When a config is passed, loadAd requests the URL
 * directly. Without one, it loads the config first and lets AdKeyLoadCallback build the same URL.
 */
package galtavio.response

import adid.SdkState
import app.util.UrlSigner
import app.wall.data.FetchResult
import app.wall.data.WallConfig
import android.net.Uri

class ConfigAdLoader : AdDescriptionRepository() {

    companion object {
        val instance: ConfigAdLoader = ConfigAdLoader()
    }

    fun loadAd(adKey: String, config: WallConfig?, callback: (Any?) -> Unit) {
        if (SdkState.initialized) {
            fail(callback, FetchResult.initFailed)
        } else if (config != null) {
            var builder = Uri.parse(UrlSigner.buildUrl(config, config.path.adComplete)).buildUpon()
            builder = builder.appendQueryParameter("key", config.key)
            val descUrl = builder.appendQueryParameter("a", adKey).build().toString()
            // With forceRefresh true, any in-flight request keeps running, and this response is
            // delivered even if newer requests have started.
            request(descUrl, false, true, callback)
        } else {
            // Load the wall config first, then request with it
            val action = AdKeyLoadCallback(callback, adKey)
            AdRequestLoader.instance.load(action)
        }
    }
}
