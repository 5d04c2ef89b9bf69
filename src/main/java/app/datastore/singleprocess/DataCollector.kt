package app.datastore.singleprocess

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

class DataCollector(private val store: SingleProcessDataStore<Any>) {
    // Drops the state seen at subscription time until it changes, unless that state was already data or final
    class ActiveValueCheck(private val currentState: StoreState) {
        fun check(value: StoreState): Boolean = when (currentState) {
            is DataState -> false
            is ThrowableState -> false
            else -> value === currentState
        }
    }

    /**
     * Asks the store to read only while it holds no data, then follows stateFlow, skipping the
     * snapshot taken above so the collector does not see that stale state.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        val currentState = store.stateFlow.value
        if (currentState !is DataState) {
            // Only a non-data state triggers a read; a held DataState is emitted as it is.
            store.messages.offer(SingleProcessDataStore.Message.Read(currentState))
        }

        // Uses identity, so the snapshot is skipped only until stateFlow holds a different state
        // object.
        val isActive = store.stateFlow.dropWhile(ActiveValueCheck(currentState)::check)
        isActive.collect(MappedFlowCollector(collector))
    }
}
