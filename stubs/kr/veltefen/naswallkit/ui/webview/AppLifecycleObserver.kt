// Stands in for the GaltaVio SDK's lifecycle observer of a web container: coming back to the screen refreshes the page.
package kr.veltefen.naswallkit.ui.webview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.web.ActivityHost

internal class AppLifecycleObserver(private val host: ActivityHost) : DefaultLifecycleObserver {
    private var paused = false

    override fun onPause(owner: LifecycleOwner) {
        paused = true
    }

    /** After the user left (to an ad's app or page) and came back, the page's refresh function runs. */
    override fun onResume(owner: LifecycleOwner) {
        val config = host.offerInfo ?: return
        if (paused) host.pageState.loadUrl("javascript:" + config.refreshFn + "()")
        paused = false
    }
}
