/*
 * Invokes the callback with a null body and an error holding FetchResult.error's code and the
 * exception message, using FetchResult.error's message when that is null or empty.
 */
package adid

import kr.veltefen.naswallkit.define.GaltaVioError
import response.ResponseCallback
import app.wall.data.FetchResult

internal class ErrorTask(
    private val callback: ResponseCallback,
    private val error: Exception,
) : () -> Any {
    override fun invoke(): Any {
        callback.invoke(null, GaltaVioError(FetchResult.error.code, error.localizedMessage?.takeIf { it.isNotEmpty() } ?: FetchResult.error.message))
        return Unit
    }
}
