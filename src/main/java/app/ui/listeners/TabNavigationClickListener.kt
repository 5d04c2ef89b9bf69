/*
 * Action 0 forwards to AdListEventDialog.c, action 1 selects the given tab, and any other value
 * reports a gift toggle to the drawer's navigation listener.
 */
package app.ui.listeners

import com.solsaza.zzamtoon_n.R
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.tnkfactory.ad.basic.AdListEventDialog
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer

class TabNavigationClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> AdListEventDialog.c(target as AdListEventDialog, view)
            1 -> {
                val tab = target as TabLayout.Tab
                tab.select()
            }
            else -> {
                val drawer = target as CustomNavigationDrawer
                val navListener = drawer.navigationListener
                // Without a registered listener the click is dropped.
                if (navListener != null) {
                    // The flag is true only for the btnCloseInner view; any other view sharing
                    // this listener sends false.
                    val isGift = view.id == R.id.btnCloseInner
                    navListener.onGiftToggled(isGift)
                }
            }
        }
    }
}
