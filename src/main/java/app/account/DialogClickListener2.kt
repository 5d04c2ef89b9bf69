/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package app.account

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The button of the discount / payback offer dialog (kind 1): closes the dialog.
 */
class DialogClickListener2(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
