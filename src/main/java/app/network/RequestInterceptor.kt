/*
 * Rewrites every outgoing OkHttp request so that its URL carries the app's common query
 * parameters, then passes it down the chain. The preferences are read through the shared reference
 * on each call, so a value that has changed applies to the next request without rebuilding the
 * client.
 */
package app.network

import android.app.Application
import android.os.Build
import app.di.AppPreferences
import app.di.ViewUtils
import app.di.UrlBuilder
import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the common parameters to every API call, as UrlBuilder.appendCommonParams does for web URLs. */
class RequestInterceptor(val application: Application, val preferences: Ref.ObjectRef<AppPreferences>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read per call, not at construction, because the reference's element can be replaced.
        val pref = preferences.element
        val urlBuilder = UrlBuilder(application)
        val url = chain.request().url.newBuilder()
            .addQueryParameter("os", "A")
            .addQueryParameter("os_ver", Build.VERSION.RELEASE)
            .addQueryParameter("app_ver", "3.0.0")
            .addQueryParameter("display", pref.display)
            .addQueryParameter("store_type", urlBuilder.appName)
            .addQueryParameter("device_id", pref.deviceId)
            .addQueryParameter("secret", pref.preferences.getString("secret", ""))
            .addQueryParameter("user_idx", ViewUtils.encryptAndUrlEncode(pref.userIdx.toString(), pref.secretKey.toString()))
            .addQueryParameter("push_idx", pref.getPushIdx())
            .build()
        // Only the URL is swapped; the original request's method, headers and body are kept.
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
