/*
 * Dialog callback for the viewer's coin purchase prompt. Only confirm and the checkbox act; the
 * other events are ignored.
 */
package app.viewer

import app.dialog.ActionCallback
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

/**
 * The viewer's answer to the coin purchase dialog of a move (kind 0): confirming pays and makes the
 * move; the dialog's box turns the coin notice off for later moves.
 */
class ViewerCoinHandler(private val activity: WebviewViewerActivity, private val kind: Int) : ActionCallback {
    override fun onConfirm() {
        // Reads the activity's values at confirm time, not when the dialog opened.
        activity.getViewerViewModel().requestMove(activity.artIdx, activity.toonIdx, activity.move, activity.getMoveFlag())
    }

    /**
     * Inverted: a checked box stores false, so the popup is not shown again.
     */
    override fun onToggle(checked: Boolean) = activity.appPref.setConsumePopup(!checked)

    override fun onCancel() {}

    override fun onDismiss() {}

    override fun onReset() {}
}
