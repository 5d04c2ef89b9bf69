/*
 * Sets the shared cancel flag and disconnects the connection, so the callback of a NetworkTask
 * sharing both is not invoked afterwards.
 */
package adid

import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref

class CancelTask(
    private val cancelFlag: Ref.BooleanRef,
    private val connection: HttpURLConnection,
) : () -> Any {
    override fun invoke(): Any {
        cancelFlag.element = true
        connection.disconnect()
        return Unit
    }
}
