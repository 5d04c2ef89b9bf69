/*
 * Forwards any click to the drawer's navigationListener as onMyInfoClick; while no listener is
 * set, the click does nothing.
 */
package listeners

import android.view.View
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer

/**
 * The drawer's account line (kind 1): opens the signed-in user's account screen.
 */
class MenuClickListener(private val drawer: CustomNavigationDrawer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        drawer.navigationListener?.onMyInfoClick()
    }
}
