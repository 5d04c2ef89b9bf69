/*
 * Routes each click to the owner's handleButtonClick, passing the clicked view.
 */
package app.dialog

import android.view.View

class ViewClickForwarder(private val owner: FreeTicketDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.handleButtonClick(view)
    }
}
