/*
 * Queues the lambda on a Handler tied to the main Looper, where it runs later; its return value is
 * dropped.
 */
package util

import android.os.Handler
import android.os.Looper

/** Runs the GaltaVio network tasks' results on the main thread. */
object AsyncRunner {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: () -> Any) {
        main.post { task() }
    }
}
