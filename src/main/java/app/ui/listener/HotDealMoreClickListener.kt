/*
 * Sends the "more" click to the hot deal layout's static refresh. The target must be a
 * HomeHotDealLayout, or the cast throws.
 */
package app.ui.listener

import android.view.View
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHotDealLayout

/** The hot deal row's "more" button: the row shows its whole list. */
class HotDealMoreClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = HomeHotDealLayout.refreshHotDeals(target as HomeHotDealLayout)
}
