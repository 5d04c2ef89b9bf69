/*
 * Wraps a flow so that an upstream failure, told apart from collector failures by invokeSafely,
 * goes to handler, which may emit to the same collector.
 */
package app.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorHandlingFlow<T>(
    val flow: Flow<T>,
    val handler: suspend FlowCollector<T>.(Throwable) -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val exception = with(CoroutineHelper) { flow.invokeSafely(collector) }
        if (exception != null) {
            collector.handler(exception)
        }
    }
}
