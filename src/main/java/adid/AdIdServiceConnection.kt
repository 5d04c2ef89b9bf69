/*
 * Passes the binder from the connect callback to a caller blocked in getBinder, through a queue
 * that holds one item.
 */
package adid

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue

internal class AdIdServiceConnection : ServiceConnection {
    var bound: Boolean = false
    val queue: LinkedBlockingQueue<IBinder> = LinkedBlockingQueue(1)

    @Throws(InterruptedException::class)
    fun getBinder(): IBinder {
        // Only one call per instance is allowed: a second call fails this check with
        // IllegalStateException, since the single binder has already been taken.
        check(!bound)
        bound = true
        return queue.take() as IBinder
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            queue.put(service)
        } catch (e: InterruptedException) {
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
