/*
 * The cancel listener runs before dismiss, so it is called while the dialog is still showing. A
 * target that is not a MessageDialogFragment throws on click.
 */
package app.common

import android.view.View
import app.dialog.MessageDialogFragment

/** The X button of the message dialog (kind 1): cancels the dialog, telling its listener. */
class CloseButtonListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = target as MessageDialogFragment
        dialog.cancelListener?.onCancel()
        dialog.dismiss()
    }
}
