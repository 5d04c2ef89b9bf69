/*
 * Shares one layout-info stream per Context among many listeners. The first listener for a context
 * creates a MulticastConsumer and, for an Activity, registers it with the extensions layer; later
 * listeners for that context join the same consumer. Three maps, guarded by one ReentrantLock,
 * link listener to context, context to consumer, and consumer to its registration handle.
 * removeListener walks these links in reverse and unregisters once a consumer has no listeners
 * left.
 */
package windowlayout

import androidx.window.extensions.layout.WindowLayoutInfo
import executors.ListenerExecutor
import windowbackend.WallListener
import windowcore.ExtensionsProvider
import windowinfo.BindingLayoutBase

open class WindowLayoutAdapter(val windowLayoutComponent: androidx.window.extensions.layout.WindowLayoutComponent, val extensionsProvider: ExtensionsProvider) : WallListener {

    private val lock = java.util.concurrent.locks.ReentrantLock()

    private val contextConsumers = LinkedHashMap<android.content.Context, androidx.window.layout.adapter.extensions.MulticastConsumer>()

    private val listenerContexts = LinkedHashMap<BindingLayoutBase, android.content.Context>()

    /**
     * Holds a handle only for consumers registered for an Activity; non-activity consumers never
     * get an entry here.
     */
    private val consumerHandles = LinkedHashMap<androidx.window.layout.adapter.extensions.MulticastConsumer, Any>()


    override fun addListener(context: android.content.Context, executor: ListenerExecutor, listener: BindingLayoutBase) {
        lock.lock()
        try {

            // A context already seen reuses its consumer, so each context is registered with the
            // extensions layer at most once while it has listeners.
            val consumer = contextConsumers[context]
            if (consumer != null) {
                consumer.a(listener)
                listenerContexts[listener] = context
                return
            }
            val multicastConsumer =
                androidx.window.layout.adapter.extensions.MulticastConsumer(context)
            contextConsumers[context] = multicastConsumer
            listenerContexts[listener] = context
            multicastConsumer.a(listener)

            if (context is android.app.Activity) {
                // The callback is a bound reference that forwards each WindowLayoutInfo to this
                // consumer's accept.
                val registration = extensionsProvider.addLayoutListener(
                    windowLayoutComponent,
                    androidx.window.extensions.layout.WindowLayoutInfo::class,
                    context,
                    WindowLayoutInfoCallback(
                        1,
                        multicastConsumer,
                        androidx.window.layout.adapter.extensions.MulticastConsumer::class.java,
                        "accept",
                        "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V",
                        0
                    )
                )
                consumerHandles[multicastConsumer] = registration
            } else {
                // Non-activity contexts get a single empty layout.
                multicastConsumer.accept(WindowLayoutInfo(emptyList()))
            }
        } finally {
            lock.unlock()
        }

    }


    override fun removeListener(listener: BindingLayoutBase) {
        lock.lock()
        try {
            // A listener that was never added, or was already removed, returns here with no
            // change.
            val context = listenerContexts[listener] ?: return
            val multicastConsumer = contextConsumers[context] ?: return
            val listeners = multicastConsumer.d
            val locker = multicastConsumer.b
            // The removal is made under the consumer's own lock as well as the adapter lock.
            locker.lock()
            try {
                listeners.remove(listener)
            } finally {
                locker.unlock()
            }
            listenerContexts.remove(listener)
            // When the last listener for a context leaves, the context and its consumer are
            // forgotten. A non-activity consumer has no handle, so the cast yields null and
            // nothing is unregistered.
            if (listeners.isEmpty()) {
                contextConsumers.remove(context)
                val registration = consumerHandles.remove(multicastConsumer) as ExtensionsProvider.Registration?
                if (registration != null) {
                    registration.unregister()
                }
            }
        } finally {
            lock.unlock()
        }
    }

}
