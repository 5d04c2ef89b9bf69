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
        // A cancel landing after the response was posted still suppresses the callback.
        if (!cancelFlag.element) {
            if (successFlag.element) {
                // As written, a 200 response passes FetchResult.error and any other code passes
                // null.
                callback.invoke(responseBody, FetchResult.error)
            } else {
                callback.invoke(responseBody, null)
            }
        }
        return Unit
    }
}
