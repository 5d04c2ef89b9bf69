/*
 * Handles the raw response of a repository request. First it clears the cancel handle. If the
 * request is the newest one or was forced, it parses the JSON: result 0 succeeds with parsed data,
 * or with null when data is absent, and any other result fails with that code. Parse errors, an
 * empty body or a transport error also fail. Superseded responses post duplicateApiCallCancelled
 * through AdDescriptionRequest.
 */
package galtavio.response

import galtavio.GaltaVioSdk
import app.wall.data.FetchResult
import kr.veltefen.naswallkit.define.GaltaVioError
import org.json.JSONObject

class JsonResponseCallback(
    private val loader: AdDescriptionRepository,
    private val forceRefresh: Boolean,
    private val requestId: Int,
    private val callback: (Any?) -> Unit,
) : (String?, GaltaVioError?) -> Unit {

    override fun invoke(json: String?, error: GaltaVioError?) {
        // The request has finished, its cancel handle is no longer needed
        loader.connectionHandle = null

        // A response of a request that was superseded by a newer one is not parsed
        val isSilent = forceRefresh || requestId == loader.requestCount
        // Example: requests 1 and 2 start without forceRefresh. When response 1 arrives,
        // requestCount is 2, so it goes to the cancelled branch.
        if (isSilent) {
            if ((json != null && json.isNotEmpty())) {
                try {
                    val jObj = JSONObject(json)
                    // A result that is not an Int throws, and the outer catch reports it with
                    // unexpectedErrorTwo's code.
                    val result = jObj.get("result") as Int
                    if (result == 0) {
                        if (jObj.has("data")) {
                            try {
                                // A failure inside parseData gets its own message, separate from
                                // the outer catch.
                                loader.succeed(loader.parseData(jObj.get("data")), callback)
                            } catch (e: Exception) {
                                loader.fail(
                                    callback,
                                    GaltaVioError(
                                        FetchResult.unexpectedErrorTwo.code,
                                        "정상적인 데이터가 아닙니다."
                                    )
                                )
                            }
                        } else {
                            loader.succeed(null, callback)
                        }
                    } else {
                        loader.fail(
                            callback,
                            GaltaVioError(result, jObj.get("result_msg") as String? ?: "데이터를 조회할 수 없습니다.")
                        )
                    }
                } catch (e: Exception) {
                    loader.fail(callback, GaltaVioError(FetchResult.unexpectedErrorTwo.code, "데이터를 조회할 수 없습니다."))
                }
            } else if (error != null) {
                loader.fail(callback, error)
            } else {
                // Reached when there is neither a body nor an error.
                loader.fail(callback, FetchResult.unexpectedErrorThree)
            }
        } else {
            GaltaVioSdk.runOnMainThread(AdDescriptionRequest(loader, FetchResult.duplicateApiCallCancelled, callback))
        }
    }
}
