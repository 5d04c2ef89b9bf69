/*
 * Delivers a response body to the callback unless the request was cancelled before this task ran,
 * choosing the error argument from the successFlag that NetworkTask set.
 */
package adid

import kotlin.jvm.internal.Ref
import response.ResponseCallback
import app.wall.data.FetchResult

class ResponseTask(
    private val cancelFlag: Ref.BooleanRef,
    private val successFlag: Ref.BooleanRef,
    private val callback: ResponseCallback,
    private val responseBody: String?,
) : () -> Any {
    override fun invoke(): Any {
        if (!cancelFlag.element) {
            if (successFlag.element) {
                // A 200 response passes no error; any other code passes FetchResult.error.
                callback.invoke(responseBody, null)
            } else {
                callback.invoke(responseBody, FetchResult.error)
            }
        }
        return Unit
    }
}
