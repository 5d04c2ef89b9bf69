package app.main

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.dialog.SameIdDialog
import com.tnkfactory.ad.basic.AdDetailNewsDialog

/**
 * The kind value fixes the type of self: 0 means MainActivity, 1 means AdDetailNewsDialog, and any
 * other value means SameIdDialog.
 */
class DrawerToggleClickListener(val self: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = self as MainActivity
                val navView = activity.binding2.drawerLayout.e(GravityCompat.END)
                // A missing END drawer counts as closed, so the click opens it.
                val isOpen = navView != null && DrawerLayout.l(navView)
                if (isOpen) activity.binding2.drawerLayout.b(GravityCompat.END)
                else activity.binding2.drawerLayout.o(GravityCompat.END)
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
