package app.viewmodel2

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.Volatile

/**
 * Anything added after isClosed is set is closed at once instead of being stored.
 */
class CloseableRegistry {

    private val lock = Object()

    /**
     * Keyed entries hold at most one closeable per key; a replaced one is closed.
     */
    private val closeables = mutableMapOf<String, AutoCloseable>()

    private val closeablesSet = mutableSetOf<AutoCloseable>()

    /**
     * Volatile because add and replace read it before taking the lock.
     */
    @Volatile
    private var isClosed = false

    constructor()

    /**
     * Uses the same key as replaceCloseable, so a later replace with this key cancels this scope's
     * Job.
     */
    constructor(scope: CoroutineScope) {
        this.replaceCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(scope.coroutineContext),
        )
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeablesSet.addAll(closeables)
    }

    constructor(
        scope: CoroutineScope,
        vararg closeables: AutoCloseable,
    ) {
        this.replaceCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(scope.coroutineContext),
        )
        this.closeablesSet.addAll(closeables)
    }

    /**
     * Adds a [closeable] to this registry.
     *
     * If the registry is already closed, the [closeable] is closed immediately instead.
     */
    fun addCloseable(closeable: AutoCloseable) {
        if (isClosed) {
            closeWithRuntimeException(closeable)
            return
        }

        synchronized(lock) {
            closeablesSet.add(closeable)
        }
    }

    /**
     * Replaces an already added [AutoCloseable] for the given key.
     *
     *
     * Note that, for a given key, the previous Autocloseable will be closed.
     *
     * @param key The key string for the closeable object.
     * @param closeable The replacement closeable value. Also added with the given key to
     * this registry.
     */
    fun replaceCloseable(key: String, closeable: AutoCloseable) {
        if (isClosed) {
            closeWithRuntimeException(closeable)
            return
        }

        val previousCloseable: AutoCloseable?
        synchronized(lock) {
            // Put under the lock, but the old entry is closed after the lock is released; a first
            // use of the key closes nothing.
            previousCloseable = closeables.put(key, closeable)
        }

        closeWithRuntimeException(previousCloseable)
    }

    /**
     * Marks this registry closed and closes every stored closeable, keyed ones included.
     */
    fun closeAll() {
        if (isClosed) return

        val toClose: List<AutoCloseable>
        synchronized(lock) {
            isClosed = true
            toClose = closeables.values + closeablesSet
            closeables.clear()
            closeablesSet.clear()
        }

        toClose.forEach { closeWithRuntimeException(it) }
    }

    companion object {
        /**
         * A null closeable is ignored; any Exception from close() is rethrown wrapped in a
         * RuntimeException.
         */
        fun closeWithRuntimeException(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
