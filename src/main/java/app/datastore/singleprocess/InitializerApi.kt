/*
 * Lets an initialization step change the store's starting value. Each updateData call runs under
 * the mutex and applies the transform to the shared initial value. A result that differs is
 * written to the store and kept as the new initial value. Calls made after the initialized flag is
 * set throw.
 */
package app.datastore.singleprocess

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InitializerApi(
    private val mutex: Mutex,
    private val initialized: BooleanRef,
    private val initialValue: ObjectRef<Any?>,
    private val store: SingleProcessDataStore<Any>,
) : DataStoreApi<Any> {

    override suspend fun updateData(
        transform: UpdateBlock<Any>,
    ): Any? {
        mutex.withLock {
            if (initialized.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization " +
                        "is complete."
                )
            }
            val newData = transform(initialValue.element)
            // Uses ==, so a transform that returns an equal but new object skips the write and
            // gives back the old instance.
            return if (newData == initialValue.element) {
                initialValue.element
            } else {
                store.writeData(newData)
                initialValue.element = newData
                initialValue.element
            }
        }
    }
}
