// Stands in for the GaltaVio SDK's web-container listener (what an ActivityHost tells its screen), missing from the sources.
package app.web

import androidx.lifecycle.LifecycleObserver
import kr.veltefen.naswallkit.define.GaltaVioError

internal interface EventListener {
    /** The page's background colour (also the status bar's). */
    fun onTagChanged(host: ActivityHost, value: String)
    fun onReady(host: ActivityHost)
    fun onError(host: ActivityHost, error: GaltaVioError)
    fun onClose(host: ActivityHost)
    fun addLifecycleObserver(host: ActivityHost, observer: LifecycleObserver)

    // The same events under the names the config callback and the page client call them.
    fun onLoadUrl(host: ActivityHost, color: String) = onTagChanged(host, color)
    fun onBackgroundColor(host: ActivityHost, color: String) = onTagChanged(host, color)
    fun onLoaded(host: ActivityHost) = onReady(host)
    fun onShow(host: ActivityHost, observer: LifecycleObserver) = addLifecycleObserver(host, observer)
    fun onFinish(host: ActivityHost) = onClose(host)
}
