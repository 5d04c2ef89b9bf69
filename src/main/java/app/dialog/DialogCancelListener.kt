package app.dialog

import android.content.DialogInterface

/**
 * Forwards a dialog cancel to the listener held by the wrapped positive-alert object.
 */
class DialogCancelListener(@JvmField val dialog: AlertPositiveListener) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        this.dialog.listener.onCancel()
    }
}
