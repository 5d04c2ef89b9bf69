/*
 * Pushes a view below the top system inset by copying that inset into its top margin, then returns
 * CONSUMED instead of the received insets. The companion adds a static helper that either closes
 * an AutoCloseable or shuts down and awaits an executor.
 */
package app.certify

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

class TopInsetsListener : OnApplyWindowInsetsListener {
    // This function is called when the insets are received from the system
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsResult: WindowInsetsCompat = insets
        val statusBars = AdultCertifyActivity.resultCanceled

        // Use the top system bar inset (type mask 519) as the top margin of the view
        val topInset: Int = insetsResult.getInsets(519).top

        // The cast throws ClassCastException unless the parent supplies margin-capable layout
        // params.
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        // Reassigning the params requests a new layout, so the changed margin is applied.
        view.setLayoutParams(layoutParams)

        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        // Closes the resource; an executor other than the common pool is shut down and awaited
        @JvmStatic
        @Throws(Exception::class)
        fun close(closeable: AutoCloseable?) {
            if (closeable is AutoCloseable) {
                closeable.close()
                return
            }
            // A null argument fails both type checks and ends in this exception.
            if (closeable !is ExecutorService) {
                throw IllegalArgumentException()
            }
            val service: ExecutorService = closeable
            // The shared common pool is left running.
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    service.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits in one-day slices until the executor reports termination.
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                // Only the first interrupt escalates to shutdownNow; later ones
                                // just keep waiting.
                                service.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupt status that the catch block cleared.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }
}
