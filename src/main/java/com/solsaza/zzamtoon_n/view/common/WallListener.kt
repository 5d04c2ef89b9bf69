/*
 * Sends a tap on a drawer item to the drawer's navigationListener. When no listener is set, the
 * tap is ignored.
 */
package com.solsaza.zzamtoon_n.view.common

/**
 * A tap on a drawer item: handed to the drawer's navigation listener.
 */
class WallListener(private val drawer: CustomNavigationDrawer) : NavBase.NavListener {
    override fun onNavClick(base: NavBase) {
        drawer.navigationListener?.onNavItemSelected(base)
    }
}
