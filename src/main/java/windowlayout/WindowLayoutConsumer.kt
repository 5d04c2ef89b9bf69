package windowlayout

import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.reflection.Consumer2
import callback.ValueListener
import windowinfo.BindingLayoutBase
import windowinfo.PresenterFragment

/**
 * Keeps the latest computed layout for one Context and passes each WindowLayoutInfo to its
 * listeners after converting it with computeWindowLayout. Both methods hold the same lock, so a
 * listener being added and an incoming update cannot interleave.
 */
class WindowLayoutConsumer(val context: android.content.Context) : ValueListener<WindowLayoutInfo>, Consumer2<WindowLayoutInfo> {

    private val lock = java.util.concurrent.locks.ReentrantLock()

    private var lastLayout: PresenterFragment? = null

    private val listeners = java.util.LinkedHashSet<Any>()


    fun addListener(listener: BindingLayoutBase) {
        lock.lock()
        try {
            val layout = lastLayout
            // A listener added after an update gets the last layout at once. Before the first
            // accept it gets nothing until an update arrives.
            if (layout != null) {
                listener.accept(layout)
            }
            listeners.add(listener)
        } finally {
            lock.unlock()
        }
    }

    override fun accept(value: WindowLayoutInfo) {
        lock.lock()
        try {
            val computedLayout = computeWindowLayout(context, value)
            lastLayout = computedLayout
            for (listener in listeners) {
                @Suppress("UNCHECKED_CAST")
                (listener as ValueListener<PresenterFragment>).accept(computedLayout)
            }

        } finally {
            lock.unlock()
        }
    }


}
