/*
 * Produces the store's file and registers its absolute path in a shared set, throwing
 * IllegalStateException if that path is already registered, so each path is held by one active
 * store at a time.
 */
package app.datastore.singleprocess

import java.io.File

class FileRegistrar(private val store: SingleProcessDataStore<Any>) : () -> File {

    override fun invoke(): File {
        val file = store.produceFile()
        val absolutePath = file.absolutePath
        // Check and add sit in one synchronized block so two threads cannot both pass the check
        // for the same path.
        synchronized(SingleProcessDataStore.lock) {
            check(!SingleProcessDataStore.activePaths.contains(absolutePath)) {
                "There are multiple DataStores active for the same file: $file. You should either " +
                    "maintain your DataStore as a singleton or confirm that there is no two DataStore's " +
                    "active on the same file (by confirming that the scope is cancelled)."
            }
            SingleProcessDataStore.activePaths.add(absolutePath)
        }
        return file
    }
}
