/*
 * Passes each GaltaVioError unchanged to onError, so the error handler can be used as a Function1.
 */
package app.flow

import kr.veltefen.naswallkit.define.GaltaVioError

internal class ErrorForwarder(
    private val onError: (GaltaVioError) -> Unit,
) : Function1<GaltaVioError, Unit> {

    override fun invoke(failError: GaltaVioError) {
        onError.invoke(failError)
    }
}
