/*
 * Gates a join request through PopupRepository on a Boolean. True builds the ad-join URL with the
 * config key, ad key, a fixed ajlid of 3, an account value and encoded network info from the
 * activity, then requests it. False fails with FetchResult.cancelled.
 */
package galtavio.response

import app.flow.PopupCallback
import app.util.UrlSigner
import app.wall.data.WallConfig
import android.app.Activity
import android.net.Uri
import app.wall.data.FetchResult

public class PopupLaunchCallback(
    private val adConfig: WallConfig,
    private val adKey: String,
    private val activity: Activity,
    private val callback: PopupCallback,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val loader = PopupRepository.instance
        // A null or non-Boolean argument throws here instead of failing through the callback.
        val isEnabled = o as Boolean
        val cb = callback
        if (isEnabled) {
            var builder: Uri.Builder = Uri.parse(UrlSigner.buildUrl(adConfig, adConfig.path.adJoin)).buildUpon()
            builder = builder.appendQueryParameter("key", adConfig.key)
            builder = builder.appendQueryParameter("a", adKey)
            builder = builder.appendQueryParameter("ajlid", 3.toString())
            builder =
                builder.appendQueryParameter("acc", UrlSigner.accountKey(activity))
            builder = builder.appendQueryParameter(
                "wf",
                UrlSigner.encodeWf(UrlSigner.networkInfo(activity))
            )
            val popupUrl = builder.build().toString()
            // With forceRefresh true, an earlier request is not cancelled, and this response is
            // delivered even if newer ones start.
            loader.request(popupUrl, false, true, cb)
        } else {
            loader.fail(cb, FetchResult.cancelled)
        }
    }
}
