/*
 * Turns transport failures into NetworkException and lets the app's own exceptions through
 * unchanged.
 */
package app.network

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Turns a failure to reach the server into the app's NetworkException. */
class NetworkInterceptor(val application: Application) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: ApiException) {
            throw e
        } catch (e: IOException) {
            // The original message and cause are kept in the new exception.
            throw NetworkException(e.message, e)
        }
    }
}
