/*
 * Dialog listener that finishes the given activity on confirm and leaves it open on cancel.
 */
package app.viewer

import android.app.Activity
import app.listener.WallListener

/** Answer of a viewer's notice dialog: confirming it leaves the viewer. */
class ViewerExitHandler(val activity: Activity) : WallListener {
    override fun onConfirm() {
        activity.finish()
    }

    override fun onCancel() {}
}
