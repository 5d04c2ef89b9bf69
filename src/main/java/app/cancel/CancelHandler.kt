/*
 * Bridges a finished Deferred to a future completer: invoked with the Deferred's completion cause,
 * it marks the future cancelled, failed or completed with the Deferred's value.
 */
package app.cancel

import androidx.concurrent.futures.CallbackToFutureAdapter

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred

class CancelHandler(
    val completer: CallbackToFutureAdapter.Completer<Any?>,
    val deferred: Deferred<Any?>,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            // CancellationException is checked before other errors, so cancellation reaches the
            // future as a cancel rather than as a failure.
            if (error is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(error)
            }
        } else {
            // A null cause means normal completion; getCompleted throws IllegalStateException if
            // the Deferred has not finished.
            val result = deferred.getCompleted()

            completer.set(result)
        }
    }
}
