/*
 * Routes a click by kind, and the kind also fixes the type of self: kind 0 opens or closes
 * MainActivity's end-side drawer, kind 1 passes the dialog and view to
 * AdDetailNewsDialog.TimeHandler.a, and any other kind calls SameIdDialog.onClickJoinAnother.
 */
package app.main

import android.view.View
import androidx.core.view.GravityCompat
import app.dialog.SameIdDialog
import com.tnkfactory.ad.basic.AdDetailNewsDialog

class DrawerToggleClickListener(val self: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // If the kind does not match self's type, this cast throws ClassCastException.
                val activity = self as MainActivity
                val isOpen = activity.binding.drawerLayout.isDrawerOpen(GravityCompat.END)
                if (isOpen) activity.binding.drawerLayout.closeDrawer(GravityCompat.END)
                else activity.binding.drawerLayout.openDrawer(GravityCompat.END)
            }
            1 -> {
                AdDetailNewsDialog.TimeHandler.a(self as AdDetailNewsDialog, view)
            }
            else -> {
                val dialog = self as SameIdDialog
                dialog.onClickJoinAnother(view)
            }
        }
    }
}
