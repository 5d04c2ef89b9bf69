/*
 * Lets a coroutine scope be closed as an AutoCloseable: closing it cancels the context's Job, and
 * does nothing when the context has no Job.
 */
package app.viewmodel2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext[Job]?.cancel()
    }
}
