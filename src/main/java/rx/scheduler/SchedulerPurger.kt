/*
 * Starts one single-thread scheduled pool per process, when the object is first used, and runs
 * PurgeTask on it at a fixed rate. PurgeTask calls purge() on each ScheduledThreadPoolExecutor
 * kept as a key in the concurrent executors map and drops the executors that have been shut down.
 * The system properties rx3.purge-enabled and rx3.purge-period-seconds control whether this
 * happens and how often, with defaults of enabled and 1 second.
 */
package rx.scheduler

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.K_2

object SchedulerPurger {
    val purgeEnabled: Boolean
    val purgePeriodSeconds: Int
    val purgeScheduler = AtomicReference<ScheduledExecutorService>()
    val executors: MutableMap<ScheduledThreadPoolExecutor, Any> = ConcurrentHashMap()

    class PurgeTask : Runnable {
        override fun run() {
            // Copying the keys first lets entries be removed during the loop without disturbing
            // the iteration.
            val quit = ArrayList(executors.keys)
            for (e in quit) {
                if (e.isShutdown) {
                    executors.remove(e)
                    continue
                }
                e.purge()
            }
        }
    }

    init {
        purgeEnabled = try {
            val enabled = System.getProperty("rx3.purge-enabled")
            // An absent property enables purging, and any value other than exactly "true", such as
            // "TRUE", disables it.
            enabled?.equals("true") ?: true
        } catch (ex: Throwable) {
            K_2.t(ex)
            true
        }
        // A non-numeric value such as "abc" makes toInt throw, and the period falls back to 1.
        purgePeriodSeconds = if (purgeEnabled) try {
            val periodStr = System.getProperty("rx3.purge-period-seconds")
            if (periodStr != null) {
                periodStr.toInt()
            } else 1
        } catch (ex: Throwable) {
            K_2.t(ex)
            1
        } else 1

        if (purgeEnabled) {
            // Compare-and-set loop: the first scheduler stored wins, and a later attempt sees it
            // and stops.
            while (true) {
                val current = purgeScheduler.get()
                if (current != null) {
                    break
                }
                val next = Executors.newScheduledThreadPool(1, RxThreadFactory("RxSchedulerPurge"))
                if (purgeScheduler.compareAndSet(current, next)) {
                    val task = PurgeTask()
                    next.scheduleAtFixedRate(
                        task, purgePeriodSeconds.toLong(), purgePeriodSeconds.toLong(), TimeUnit.SECONDS
                    )
                    break
                } else {
                    // A pool that lost the race is shut down so that no idle thread is left
                    // behind.
                    next.shutdownNow()
                }
            }
        }
    }
}
