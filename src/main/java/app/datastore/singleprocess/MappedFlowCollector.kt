/*
 * Unwraps store states for a downstream collector. Data states emit their value, while
 * read-exception, unset and throwable states throw instead, which ends the collection with that
 * error.
 */
package app.datastore.singleprocess

import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(private val upstream: FlowCollector<Any?>) : FlowCollector<StoreState> {
    override suspend fun emit(value: StoreState) {
        when (value) {
            is DataState -> upstream.emit(value.value)
            is ReadExceptionState -> throw value.readException
            is UnsetState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is ThrowableState -> throw value.throwable
        }
    }
}
