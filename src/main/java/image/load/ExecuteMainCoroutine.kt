/*
 * Starts an image request through a fresh RealInterceptorChain at index 0 over chain's
 * interceptors, passing the request twice, the options and the listener. It passes only whether a
 * bitmap was supplied, not the bitmap itself.
 */
package image.load

import android.graphics.Bitmap
import intercept.RealInterceptorChain
import options.ImageOptions
import tags.ImageRequest

class ExecuteMainCoroutine(
    private val request: ImageRequest,
    private val chain: DialogInjector,
    private val options: ImageOptions,
    private val listener: ImageListener,
    private val bitmap: Bitmap?,
) {

    /**
     * Runs the interceptor chain for [request], starting at the first interceptor, and returns its result.
     */
    suspend fun execute(): Any? {
      return RealInterceptorChain(
        request,
        chain.interceptors,
        0,
        request,
        options,
        listener,
        bitmap != null
      ).proceed(request)
    }
}
