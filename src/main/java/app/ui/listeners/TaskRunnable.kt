/*
 * Wraps a lambda as a Runnable. The lambda's result is discarded, and kind does not change what
 * runs.
 */
package app.ui.listeners

/** Runs a GaltaVio task on the thread it is handed to; kind 2 is a network task. */
class TaskRunnable(private val task: () -> Any, private val kind: Int) : Runnable {
    override fun run() {
        task()
    }
}
