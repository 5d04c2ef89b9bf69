// Stand-in for the TNK SDK session (missing core): runs work on the main thread or a background thread.
package com.tnkfactory.ad

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object TnkSession {
    private val io = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }

    @JvmStatic
    fun runOnIoThread(task: Runnable) { io.execute(task) }
}
