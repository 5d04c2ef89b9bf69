package app.ui.runner

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.view.common.ScaleImageView
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.components.ComponentContainer as TaskScope
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import java.util.concurrent.ScheduledExecutorService
import rollouts.RolloutsRegistrar
import setup.Config
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsResult

class GlideImageLoader(@JvmField val action: Int) : ComponentFactory<Any>, Deferred.DeferredHandler<Any>, InsetsListener {

    /**
     * config is ignored, and this always creates action 1.
     */
    constructor(config: Config) : this(1)

    override fun onApplyWindowInsets(view: View, insets: InsetsResult): InsetsResult {
        // Both branches handle every action the same way: the bottom margin is set from the bottom
        // inset and the result is CONSUMED.
        when (action) {
            2 -> {
                val systemInsets = insets.getInsets(519)
                val param = view.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is replaced, not added to. Assigning layoutParams again makes the
                // view apply the change.
                param.bottomMargin = systemInsets.bottom
                view.layoutParams = param
                return InsetsResult.CONSUMED
            }
            else -> {
                val systemInsets = insets.getInsets(519)
                val param = view.layoutParams as ViewGroup.MarginLayoutParams
                param.bottomMargin = systemInsets.bottom
                view.layoutParams = param
                return InsetsResult.CONSUMED
            }
        }
    }

    override fun handle(provider: Provider<Any>) {
        val analytics = (provider.get() as RolloutsRegistrar)
        analytics.register()

        // The message is written only when DEBUG logging is enabled for this tag.
        if (android.util.Log.isLoggable("FirebaseCrashlytics", android.util.Log.DEBUG)) {
            android.util.Log.d(
                "FirebaseCrashlytics",
                "Registering RemoteConfig Rollouts subscriber", null
            )
        }
    }

    override fun create(container: TaskScope): Any {
        // container is ignored, and the same shared executor is returned every time.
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
            // The disk cache strategy is applied first, then options. The listener and target view
            // are set last, and the load targets view.
            builder.apply(RequestOptions.diskCacheStrategyOf(strategy)).apply(options).listener(listener).into(view)
        }
    }
}
