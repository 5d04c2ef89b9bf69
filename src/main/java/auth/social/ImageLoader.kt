/*
 * Holds a static Glide helper that loads a request into an ImageViewBorder target, plus a task
 * completion listener that does nothing.
 */
package auth.social

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder

class ImageLoader : OnCompleteListener<Void> {

    companion object {
        @JvmStatic
        fun <TranscodeType> applyGlideOptions(thumbType: DiskCacheStrategy, glideRequest: RequestBuilder<TranscodeType>, request: RequestOptions, imageListener: RequestListener<TranscodeType>, glideObserver: ImageViewBorder) {
            // The given disk cache strategy is applied first, so a strategy that request sets is
            // applied after it and takes precedence.
            glideRequest.apply(RequestOptions.diskCacheStrategyOf(thumbType))
                .apply(request)
                .listener(imageListener)
                .into(glideObserver)
        }
    }

    override fun onComplete(it: Task<Void>) {
    }
}
