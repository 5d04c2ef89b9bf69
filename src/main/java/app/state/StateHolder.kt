package app.state

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.selects.SelectInstance

/**
 * Holds one volatile state slot changed only by compare-and-set through stateUpdater, so
 * concurrent callers never overwrite each other; every loop retries until its CAS wins or it
 * returns.
 */
class StateHolder<R> : CancelHandler, SelectInstance<R>, Waiter {
    @Volatile
    private var state: Any? = null

    override fun trySelect(clauseObject: Any, result: Any?): Boolean {
        // Succeeds only when registerWaiter resumes a suspended select (0); a recorded waiter (1)
        // or a finished slot reports false.
        return registerWaiter(clauseObject) == 0
    }

    /**
     * Moves any state except Cancelled to Done; a Cancelled slot stays Cancelled, so cancellation
     * wins over completion.
     */
    override fun invoke(cause: Throwable?) {
        while (true) {
            val stateValue = stateUpdater.get(this)
            if (stateValue === Sentinels.Cancelled) return
            if (stateUpdater.compareAndSet(this, stateValue, Sentinels.Done)) return
        }
    }

    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {}

    // Returns 0 once a suspended select is resumed, 1 once the waiter is recorded, 2 for Done, 3
    // for Cancelled or a Marker.
    fun registerWaiter(waiter: Any): Int {
        while (true) {
            val stateValue = stateUpdater.get(this)
            when {
                // A suspended select: this waiter wins, the slot becomes a Marker and the
                // continuation is resumed; one already cancelled gives 3.
                stateValue is CancellableContinuation<*> -> if (stateUpdater.compareAndSet(this, stateValue, Marker())) {
                    @Suppress("UNCHECKED_CAST")
                    val cont = stateValue as CancellableContinuation<Unit>
                    cont.completeResume(cont.tryResume(Unit) ?: return 3)
                    return 0
                }
                stateValue == Sentinels.Cancelled || stateValue is Marker -> return 3
                stateValue == Sentinels.Done -> return 2
                stateValue == Sentinels.Empty -> {
                    val newList = listOf(waiter)
                    if (stateUpdater.compareAndSet(this, stateValue, newList)) return 1
                    // Retry
                }
                // Lists are never mutated in place; a new list is built and swapped, so a reader
                // holding the old list never sees it change.
                stateValue is List<*> -> {
                    // Duplicates are kept: registering the same waiter twice leaves two entries.
                    val updated = stateValue + waiter
                    if (stateUpdater.compareAndSet(this, stateValue, updated)) return 1
                    // Retry
                }
                else -> error("Unexpected state: $stateValue")
            }
        }
    }

    inner class Marker

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateHolder<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                StateHolder::class.java,
                Any::class.java,
                "state",
            )
    }
}
