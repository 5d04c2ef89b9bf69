/*
 * Works as a function of one error, so it can be passed straight to code that takes such a
 * callback. A null error logs nothing.
 */
package callbacks

import app.di.AppLogger
import kr.veltefen.naswallkit.define.GaltaVioError

/** Answer of the embedded GaltaVio offerwall on the coin tab: a failure is logged, the tab stays as it is. */
class OfferwallEventHandler(val kind: Int) : (GaltaVioError?) -> Unit {
    override fun invoke(error: GaltaVioError?) {
        if (error != null) AppLogger.debug("embedOfferWall :: error :: $error")
    }
}
