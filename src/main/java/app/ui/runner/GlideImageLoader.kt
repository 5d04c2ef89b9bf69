/*
 * One action code serves both a window-insets listener and a Firebase ComponentFactory, and a
 * companion adds a Glide loading helper. The insets listener moves the bottom inset for mask 519
 * into the view's bottom margin whatever the action. The factory returns the executor registered
 * under the Background qualifier, and applyGlideOptions chains request settings before loading
 * into a ScaleImageView.
 */
package app.ui.runner

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.view.common.ScaleImageView
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.ScheduledExecutorService
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Insets and Glide helper; the merged Crashlytics remote-config rollouts registration (a class of a
 * newer Crashlytics than the build has) is left to that library.
 */
class GlideImageLoader(@JvmField val action: Int) : ComponentFactory<Any>, OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (action) {
            2 -> {
                val systemInsets = insets.getInsets(519)
                // The cast throws ClassCastException unless the view's parent gave it margin
                // layout params.
                val param = view.layoutParams as ViewGroup.MarginLayoutParams
                param.bottomMargin = systemInsets.bottom
                // Assigning layoutParams again is what makes the view request a new layout with
                // the changed margin.
                view.layoutParams = param
                // Consuming the insets stops them from being dispatched further to this view's
                // children.
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val systemInsets = insets.getInsets(519)
                val param = view.layoutParams as ViewGroup.MarginLayoutParams
                param.bottomMargin = systemInsets.bottom
                view.layoutParams = param
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Looks up ScheduledExecutorService qualified by the Background annotation, so the container
     * must have that qualified component registered.
     */
    override fun create(container: ComponentContainer): Any {
        return container.get(Qualified.qualified(Background::class.java, ScheduledExecutorService::class.java))
    }

    companion object {
        @JvmStatic
        fun <T> applyGlideOptions(
            strategy: DiskCacheStrategy,
            builder: RequestBuilder<T>,
            options: RequestOptions,
            listener: RequestListener<T>,
            view: ScaleImageView
        ) {
            // Applied in order: disk cache strategy, then options, then listener. Later settings
            // override earlier ones, so a disk cache strategy inside options wins over strategy.
            builder.apply(RequestOptions.diskCacheStrategyOf(strategy)).apply(options).listener(listener).into(view)
        }
    }
}
