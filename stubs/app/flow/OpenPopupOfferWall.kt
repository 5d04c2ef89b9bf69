// Stands in for the GaltaVio SDK's popup tasks (GaltaVio.openPopupOfferWall / openCs once the SDK is ready): each opens GaltaVioActivity on its screen kind.
package app.flow

import android.app.Activity
import android.content.Intent
import app.wall.data.AdTypeInfo
import kr.veltefen.naswallkit.GaltaVioActivity
import kr.veltefen.naswallkit.define.GaltaVioError

internal open class OpenPopupOfferWall(
    private val activity: Activity,
    private val handler: (GaltaVioError?) -> Unit,
    private val closeHandler: (() -> Unit)?,
    private val type: AdTypeInfo = AdTypeInfo.POPUP_OFFER_WALL,
) : (GaltaVioError?) -> Unit {
    /** The screen's handlers wait under a new id until it is ready, fails or closes. */
    override fun invoke(e: GaltaVioError?) {
        if (e != null) {
            handler(e)
            return
        }
        val id = ++GaltaVioActivity.instanceCount
        GaltaVioActivity.handlers[id] = HandlerEntry({ handler(null) }, { handler(it) }, closeHandler)
        activity.startActivity(Intent(activity, GaltaVioActivity::class.java).putExtra("id", id).putExtra("type", type.rawValue))
    }
}

internal class OpenCs(activity: Activity, handler: (GaltaVioError?) -> Unit, closeHandler: (() -> Unit)?) :
    OpenPopupOfferWall(activity, handler, closeHandler, AdTypeInfo.CS)

/** What a GaltaVioActivity's opener is told: ready, failed, closed. */
internal class HandlerEntry(
    val starter: (() -> Unit)?,
    val errorHandler: ((GaltaVioError) -> Unit)?,
    val closeHandler: (() -> Unit)?,
)
