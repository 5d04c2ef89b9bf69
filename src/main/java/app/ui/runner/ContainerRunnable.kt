/*
 * Runs one of two actions by code. Code 0 runs a Runnable and reports the outcome to the Task's
 * outer object. Any other code walks effect.c and, for each operation whose view is non-null,
 * calls operation.a.a with that view and the parent ViewGroup.
 */
package app.ui.runner

import android.view.ViewGroup
import androidx.fragment.app.f_2

class ContainerRunnable(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val b = first as Runnable
                val c = second as Task
                val runner = c.outer
                try {
                    b.run()
                    // finish is reached only when run returns normally; an Exception goes to fail
                    // instead, while an Error is not caught and propagates.
                    runner.finish(null)
                } catch (e: Exception) {
                    runner.fail(e)
                }
            }
            else -> {
                val effect = first as f_2.g_2
                val parent = second as ViewGroup
                for (item in effect.c) {
                    val operation = (item as f_2.h_2).a
                    val view = operation.c.view
                    if (view != null) {
                        operation.a.a(view, parent)
                    }
                }
            }
        }
    }
}
