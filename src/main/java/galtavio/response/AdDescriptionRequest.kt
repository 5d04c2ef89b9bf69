/*
 * Adapts a one-argument callback to two calls: the no-argument call passes the stored error, and
 * the one-argument call forwards its argument unchanged.
 */
package galtavio.response

import app.handlers.DescriptionCallback
import kr.veltefen.naswallkit.define.GaltaVioError

/**
 * Posted by AdDescriptionRepository.fail: hands the error to the callback. Made from a callback and an
 * ad key, it is the step after the config load that requests that ad's description (DescriptionLoadCallback).
 */
class AdDescriptionRequest(
    private val repository: AdDescriptionRepository?,
    private val error: GaltaVioError?,
    private val callback: (Any?) -> Unit,
) : () -> Unit, (Any?) -> Unit {

    /**
     * No error is stored here, so the no-argument call passes null to the DescriptionLoadCallback.
     */
    constructor(callback: DescriptionCallback, adKey: String) : this(null, null, DescriptionLoadCallback(callback, adKey))

    override fun invoke() {
        callback(error)
    }

    override fun invoke(o: Any?) {
        callback(o)
    }
}
