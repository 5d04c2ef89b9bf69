/*
 * Callback for the move's coin dialog. Whatever flags and value it receives, it asks the viewer's
 * view model to repeat the move with the viewer's current title, episode, move and move flag.
 */
package app.viewer

import app.dialog.StateCallback
import com.solsaza.zzamtoon_n.network.vo.DataEpisode
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

/**
 * The viewer's answer when a purchase option of the move's coin dialog is taken (the title's
 * episode data of that answer kept): the move goes ahead.
 */
class CoinConfirmHandler(private val activity: WebviewViewerActivity, private val data: DataEpisode) : StateCallback {
    override fun onStateChanged(firstFlag: Boolean, secondFlag: Boolean, value: Int, thirdFlag: Boolean) {
        activity.getViewerViewModel().requestMove(activity.artIdx, activity.toonIdx, activity.move, activity.getMoveFlag())
    }
}
