/*
 * Collects stateless helpers for finishing buffers, null checks, comparator matching, singleton
 * lists and completing Play services tasks from a Status. The most involved helper claims a
 * continuation slot shared across threads by compare-and-set, then either recycles the
 * continuation it found or creates a fresh one.
 */
package app.tasks

import collections.GrowableList
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.internal.measurement.zzqt
import com.google.android.gms.tasks.TaskCompletionSource
import coroutines.Continuation2
import dispatch.ReusableContinuation
import dispatch.ReusableSymbols
import java.util.Collections
import java.util.SortedSet
import ordering.ComparatorSource
import ordering.NaturalOrder
import provider.Parcelizer
import resumable.ActiveState
import resumable.CompletedState
import resumable.ResumableContinuation

class TaskUtils : Parcelizer {

    override fun create(): Any? {
        return zzqt.zzb()
    }

    companion object {
        /**
         * Marks the list read-only and returns it, or the shared empty list
         * when it holds no elements.
         */
        fun finalizeBuffer(buffer: GrowableList): GrowableList {
            // An empty buffer is still marked read-only before the shared EMPTY list is returned
            // in its place.
            buffer.checkMutable()
            buffer.readOnly = true
            return if (buffer.length > 0) buffer else GrowableList.EMPTY
        }

        /**
         * Throws NullPointerException with operation as its message; a null operation gives an
         * exception without a message.
         */
        fun checkNotNull(value: Any?, operation: String?) {
            if (value == null) {
                throw NullPointerException(operation)
            }
        }

        fun claimContinuation(continuation: Continuation2): ResumableContinuation<*> {
            if (continuation is ReusableContinuation) {
                var holder: ResumableContinuation<*>? = null

                // Each pass rereads the REUSABLE slot. Null is replaced by the CLAIMED marker and
                // leaves holder null. A ResumableContinuation is taken by compare-and-set, and a
                // lost race restarts the pass. CLAIMED or a Throwable keeps the loop spinning
                // until another thread changes the slot.
                claim@ while (true) {
                    val state = ReusableContinuation.REUSABLE.get(continuation)
                    val claimedMarker = ReusableSymbols.CLAIMED

                    if (state == null) {
                        ReusableContinuation.REUSABLE.set(continuation, claimedMarker)
                        break
                    }

                    if (state is ResumableContinuation<*>) {
                        // retry while the slot still holds the same continuation
                        do {
                            if (ReusableContinuation.REUSABLE.compareAndSet(
                                    continuation,
                                    state,
                                    claimedMarker
                                )
                            ) {
                                holder = state
                                break@claim
                            }
                        } while (ReusableContinuation.REUSABLE.get(continuation) === state)
                        continue
                    }

                    // already claimed or failed: spin until it changes
                    if (state !== claimedMarker && state !is Throwable) {
                        throw IllegalStateException("Inconsistent state $state")
                    }
                }

                // A taken continuation whose state is CompletedState with a non-null resumeToken
                // is detached and not reused; in every other case the same object is reset and
                // returned.
                if (holder != null) {
                    val inProgress = ResumableContinuation.STATE.get(holder)
                    if (inProgress is CompletedState<*> && inProgress.resumeToken != null) {
                        holder.detach()
                    } else {
                        // reset to undecided and active for reuse
                        ResumableContinuation.DECISION.set(holder, 536870911)
                        ResumableContinuation.STATE.set(holder, ActiveState.ACTIVE)
                        return holder
                    }
                }
                // Reached when the slot was empty or the taken continuation was detached; reusable
                // continuations get constructor argument 2, all others get 1 below.
                return ResumableContinuation(2, continuation)
            }

            return ResumableContinuation(1, continuation)
        }

        /**
         * Returns true only when elements reports an ordering equal to comparator. A SortedSet
         * with a null comparator counts as NaturalOrder.INSTANCE, and a ComparatorSource's
         * comparator is used as given. Any other collection gives false, so a plain TreeSet
         * matches NaturalOrder.INSTANCE.
         */
        fun hasSameComparator(comparator: Comparator<*>, elements: Collection<*>): Boolean {
            var syncLock: Any?
            if (elements is SortedSet<*>) {
                syncLock = elements.comparator()
                // if null then represents natural ordering
                if (syncLock == null) {
                    syncLock = NaturalOrder.INSTANCE
                }
            } else {
                if (elements !is ComparatorSource<*>) {
                    return false
                }
                syncLock =
                    elements.comparator()
            }

            return comparator == syncLock
        }

        fun singletonListOf(element: Any?): List<Any?> {
            // The list is fixed at one element and may hold null.
            val singletonList: List<Any?> = Collections.singletonList(element)
            return singletonList
        }

        fun setTaskResult(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
            // A failed Status becomes an ApiException carrying it; source must not already be
            // completed, since setting a result twice throws.
            if (status.isSuccess) {
                source.setResult(result)
            } else {
                source.setException(ApiExceptionUtil.fromStatus(status))
            }
        }
    }

}
