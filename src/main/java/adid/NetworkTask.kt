/*
 * Runs a prepared HttpURLConnection, reads the whole body as UTF-8 and posts a ResponseTask or
 * ErrorTask through AsyncRunner to reach the callback. cancelFlag is shared with CancelTask and
 * successFlag with ResponseTask, and the connection is disconnected in finally on every path.
 */
package adid

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import response.ResponseCallback
import util.AsyncRunner

class NetworkTask(
    private val cancelFlag: Ref.BooleanRef,
    private val connection: HttpURLConnection,
    private val successFlag: Ref.BooleanRef,
    flag: Boolean,
    private val callback: ResponseCallback,
) : () -> Any {
    override fun invoke(): Any {
        try {
            var responseBody: String?
            try {
                if (cancelFlag.element) {
                    return Unit
                }
                val responseCode = connection.responseCode
                // The flag is checked again after the blocking responseCode call, so a cancel
                // during the wait returns without posting anything.
                if (cancelFlag.element) {
                    return Unit
                }
                // Only a 200 sets successFlag; other codes read the error stream, which may be
                // null and then gives a null body.
                val inputStream = if (responseCode == HttpURLConnection.HTTP_OK) {
                    successFlag.element = true
                    connection.inputStream
                } else {
                    connection.errorStream
                }
                responseBody = if (inputStream == null) {
                    null
                } else {
                    BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use {
                        it.readText()
                    }
                }
                AsyncRunner.post(ResponseTask(cancelFlag, successFlag, callback, responseBody))
            } catch (e: Exception) {
                // A failure caused by CancelTask's disconnect is dropped because the flag is
                // already set.
                if (!cancelFlag.element) {
                    AsyncRunner.post(ErrorTask(callback, e))
                }
            }
            return Unit
        } finally {
            connection.disconnect()
        }
    }
}
