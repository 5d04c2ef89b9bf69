// Stands in for the GaltaVio SDK's embed task (GaltaVio.embedOfferWall once the SDK is ready): its web container placed in the host's view.
package app.flow

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.wall.data.AdTypeInfo
import app.web.ActivityHost
import app.web.EventListener
import kr.veltefen.naswallkit.define.GaltaVioError

internal class EmbedOfferWall(
    private val activity: Activity,
    private val parent: ViewGroup,
    private val handler: (GaltaVioError?) -> Unit,
) : (GaltaVioError?) -> Unit, EventListener {
    override fun invoke(e: GaltaVioError?) {
        if (e != null) {
            handler(e)
            return
        }
        parent.addView(ActivityHost(AdTypeInfo.EMBED_OFFER_WALL, activity, this), ViewGroup.LayoutParams(-1, -1))
    }

    // The embedding screen keeps its own bar colours.
    override fun onTagChanged(host: ActivityHost, value: String) {}

    override fun onReady(host: ActivityHost) = handler(null)

    override fun onError(host: ActivityHost, error: GaltaVioError) = handler(error)

    override fun onClose(host: ActivityHost) = parent.removeView(host)

    override fun addLifecycleObserver(host: ActivityHost, observer: LifecycleObserver) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(observer)
    }
}
