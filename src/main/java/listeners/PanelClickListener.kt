/*
 * Forwards a click to the drawer's navigationListener as onSettingsClick, and does nothing while
 * no listener is set.
 */
package listeners

import android.view.View
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer

/**
 * The drawer header's settings button (kind 2): opens the settings.
 */
class PanelClickListener(private val drawer: CustomNavigationDrawer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        drawer.navigationListener?.onSettingsClick()
    }
}
