// Stands in for the GaltaVio SDK's relay from a web container to GaltaVioActivity (app.flow.GaltaVioEventRelay, whose merged other half can't compile).
package listener

import android.graphics.Color
import androidx.lifecycle.LifecycleObserver
import app.flow.ActionHandler
import app.util.UrlSigner
import app.web.ActivityHost
import app.web.EventListener
import kr.veltefen.naswallkit.GaltaVioActivity
import kr.veltefen.naswallkit.define.GaltaVioError

internal class ViewStateListener(
    private val model: ActionHandler,
    private val activity: GaltaVioActivity,
    private val onClose: () -> Unit,
) : EventListener {
    private val id get() = activity.intent.getIntExtra("id", -1)

    override fun onTagChanged(host: ActivityHost, value: String) {
        model.inAppEntryLock = value
        UrlSigner.setSystemBarColor(activity.window, Color.parseColor(value))
    }

    override fun onReady(host: ActivityHost) {
        model.isStart = true
        GaltaVioActivity.handlers[id]?.starter?.invoke()
    }

    override fun onError(host: ActivityHost, error: GaltaVioError) {
        GaltaVioActivity.handlers[id]?.errorHandler?.invoke(error)
    }

    override fun onClose(host: ActivityHost) {
        onClose()
        activity.finish()
    }

    override fun addLifecycleObserver(host: ActivityHost, observer: LifecycleObserver) {
        model.editor = observer
        activity.lifecycle.addObserver(observer)
    }
}
