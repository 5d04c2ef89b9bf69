/*
 * Provides flow helpers: invokeSafely collects a flow while telling failures of the flow itself
 * apart from failures thrown by the collector, and firstOrThrow returns the first value.
 */
package app.di

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlin.coroutines.coroutineContext

class CoroutineHelper {

    companion object {
        const val NO_FLAGS = 0

        // Collects the flow and returns an upstream failure; failures from the collector
        // or from cancellation of the current job are rethrown.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> Flow<T>.invokeSafely(collector: FlowCollector<T>): Throwable? {
            // Records the collector's own exception, so the outer catch can tell it apart from an
            // upstream failure by identity.
            var fromDownstream: Throwable? = null
            try {
                collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // For example, an upstream IOException with no collector failure is returned, and
                // a collector exception is rethrown unchanged. A job cancelled with exactly e
                // rethrows e. If upstream throws something else after the collector failed, the
                // exception that isn't a cancellation is thrown, with the other attached as
                // suppressed.
                if (downstream == null || downstream != e) {
                    val job = coroutineContext[Job]
                    if (job == null || !job.isCancelled || job.getCancellationException() != e) {
                        if (downstream == null) {
                            return e
                        }
                        if (e is CancellationException) {
                            downstream.addSuppressed(e)
                            throw downstream
                        }
                        e.addSuppressed(downstream)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        @JvmStatic
        suspend fun <T> Flow<T>.firstOrThrow(): T {
            // first() throws NoSuchElementException when the flow completes without emitting.
            return first()
        }
    }
}
