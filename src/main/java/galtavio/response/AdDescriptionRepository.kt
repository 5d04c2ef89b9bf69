/*
 * Base for loaders that GET a URL on a new thread and report the parsed result or an error on the
 * main thread. request stamps each call with a fresh id, sets LOADING and stores a cancel handle.
 * JsonResponseCallback uses that id to decide whether the response is still current, then calls
 * succeed or fail. Both of those set state and post the callback.
 */
package galtavio.response

import galtavio.GaltaVioSdk
import app.ui.listeners.TaskRunnable
import app.flow.MultiStateAction
import adid.NetworkTask
import adid.CancelTask
import java.net.HttpURLConnection
import java.net.URL
import kr.veltefen.naswallkit.define.GaltaVioError
import org.json.JSONException

public abstract class AdDescriptionRepository {

    var state: RequestStatus = RequestStatus.IDLE

    var connectionHandle: CancelTask? = null
    var result: Any? = null

    /**
     * Raised on every request. JsonResponseCallback compares its captured id with this to skip
     * stale responses.
     */
    var requestCount: Int = 0

    @Throws(JSONException::class)
    open fun parseData(data: Any?): Any? {
        throw java.lang.IllegalStateException("Not implemented")
    }

    fun fail(callback: (Any?) -> Unit, error: GaltaVioError) {
        state = RequestStatus.FAIL
        GaltaVioSdk.runOnMainThread(AdDescriptionRequest(this, error, callback))
    }

    fun succeed(data: Any?, callback: (Any?) -> Unit) {
        state = RequestStatus.SUCCESS
        GaltaVioSdk.runOnMainThread(SuccessNotifier(this, data, callback))
    }

    fun request(url: String, cancelFlag: Boolean, forceRefresh: Boolean, callback: (Any?) -> Unit) {
        requestCount += 1
        // Example: on the third call requestCount becomes 3 and this request carries id 3.
        val requestId = requestCount
        // Without forceRefresh, the in-flight request is cancelled through its handle. With
        // forceRefresh, the older request keeps running.
        if (!forceRefresh) {
            connectionHandle?.invoke()
            connectionHandle = null
        }

        state = RequestStatus.LOADING
        GaltaVioSdk.runOnMainThread(MultiStateAction(this, 1))

        val cb = JsonResponseCallback(this, forceRefresh, requestId, callback)

        // ref is shared by the network task and the cancel handle created below.
        val ref = kotlin.jvm.internal.Ref.BooleanRef()
        val value = kotlin.jvm.internal.Ref.BooleanRef()
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        // Timeouts are in milliseconds: 5 s to connect and 60 s to read.
        connection.connectTimeout = 5000
        connection.readTimeout = 60000
        val task = adid.NetworkTask(ref, connection, value, cancelFlag, cb)
        val thread = java.lang.Thread(TaskRunnable(task, 2))
        thread.start()
        connectionHandle = adid.CancelTask(ref, connection)
    }
}
