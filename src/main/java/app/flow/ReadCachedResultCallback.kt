/*
 * Turns the point-info request's completion into a data-or-error callback.
 */
package app.flow

import app.wall.data.FetchResult
import galtavio.response.PointInfoParserV2
import kr.veltefen.naswallkit.define.GaltaVioError

/**
 * Hands the point-info request's outcome to a (data, error) callback: the error, else the result
 * PointInfoParserV2 stored (taken once), as ResultHandler does for the V3 point info.
 */
class ReadCachedResultCallback(val callback: (Any?, Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val error = p as GaltaVioError?
        if (error != null) {
            callback(null, error)
            return
        }
        val result = PointInfoParserV2.result
        // Neither an error nor a stored result counts as the unexpected-error result.
        if (result == null) {
            callback(null, FetchResult.unexpectedErrorThree)
        } else {
            callback(result, null)
            // Cleared after delivery, so the next request can't hand back this answer.
            PointInfoParserV2.result = null
        }
    }
}
