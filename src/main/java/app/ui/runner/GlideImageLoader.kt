package app.ui.runner

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.solsaza.zzamtoon_n.view.common.ScaleImageView
import components.ExecutorProvider
import components.TaskScope
import deferred.Deferred
import deferred.Provider
import java.util.concurrent.ScheduledExecutorService
import rollouts.RolloutsRegistrar
import setup.Config
import androidview.InsetsListener
import androidview.InsetsResult

class GlideImageLoader(@JvmField val action: Int) : ExecutorProvider, Deferred.Observer<Provider<*>>, InsetsListener {

    /**
     * config is ignored, and this always creates action 1.
     */
    constructor(config: Config) : this(1)

    override fun onApplyWindowInsets(view: View, insets: InsetsResult): InsetsResult {
        // Both branches handle every action the same way: the bottom margin is set from the bottom
        // inset and the result is CONSUMED.
        when (action) {
            2 -> {
                val systemInsets = insets.impl.getInsets(519)
                val param = view.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is replaced, not added to. Assigning layoutParams again makes the
                // view apply the change.
                param.bottomMargin = systemInsets.bottom
                view.layoutParams = param
                return InsetsResult.CONSUMED
            }
            else -> {
                val systemInsets = insets.impl.getInsets(519)
                val param = view.layoutParams as ViewGroup.MarginLayoutParams
                param.bottomMargin = systemInsets.bottom
                view.layoutParams = param
                return InsetsResult.CONSUMED
            }
        }
    }

    override fun onResult(provider: Provider<*>) {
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

    override fun createExecutor(container: TaskScope): Any {
        // container is ignored, and the same shared executor is returned every time.
        return ExecutorsRegistrar.a.get() as ScheduledExecutorService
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
            builder.a(RequestOptions.x(strategy)).a(options).E(listener).C(view)
        }
    }
}
