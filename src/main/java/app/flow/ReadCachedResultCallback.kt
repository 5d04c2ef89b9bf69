package app.flow

import app.wall.data.FetchResult
import galtavio.response.PointInfoParserV2
import galtavio.response.RequestStatus

/**
 * Hands the user point request's outcome to a (point, error) callback: an error as is, else the
 * point [PointInfoParserV2] holds, which is cleared so it is delivered once.
 */
class ReadCachedResultCallback(private val callback: (Any?, Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        val repository = PointInfoParserV2
        val result = repository.result
        if (error != null) {
            callback(null, error)
        } else if (result == null) {
            callback(null, FetchResult.unexpectedError)
        } else {
            callback(result, null)
            repository.state = RequestStatus.IDLE
            repository.result = null
        }
    }
}
