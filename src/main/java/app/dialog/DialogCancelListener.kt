package app.dialog

import android.content.DialogInterface

/**
 * Forwards a dialog cancel to the callback of the image dialog.
 */
class DialogCancelListener(@JvmField val dialog: ImageDialogFragment) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        this.dialog.callback?.onResult()
    }
}
