/*
 * Chooses among three click handlers by the action code fixed at construction. Code 0 passes the
 * ad filter dialog and the view to a static member. Code 1 forwards a NavItem to its listener. Any
 * other code switches an EpisodePurchaseDialog to EditMode, checking optionRadio1 and highlighting
 * section6.
 */
package app.ui.listeners

import com.solsaza.zzamtoon_n.R
import android.view.View
import com.tnkfactory.ad.basic.TnkAdCpsFilterDialog
import com.solsaza.zzamtoon_n.view.common.NavItem
import app.dialog.EpisodePurchaseDialog
import app.episode.EpisodeListAdapter

/**
 * Click listener shared by several views; [clickAction] selects the handler:
 *   - 0: TnkAdCpsFilterDialog click
 *   - 1: nav item click
 *   - else: selects the second purchase option (edit mode)
 */
class FilterSelectClickListener(
    val clickTarget: Any,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            ACT_FILTER_ITEM ->
                TnkAdCpsFilterDialog.a(clickTarget as TnkAdCpsFilterDialog, v)
            ACT_NAV_RES_ITEM -> {
                val nav = clickTarget as NavItem
                // mListener is force-unwrapped, so a NavItem without a listener throws
                // NullPointerException; the nav branch in FilterTabClickListener uses a safe call
                // instead.
                nav.mListener!!.onNavClick(nav)
            }
            else -> {
                val dialog = clickTarget as EpisodePurchaseDialog
                // Both pending and initial end false in this mode, while TagFilterClickListener
                // sets initial true for ReadMode.
                dialog.pending   = false
                dialog.initial   = false
                dialog.saleState = EpisodeListAdapter.ViewMode.EditMode
                dialog.binding!!.optionRadio4.setChecked(false)
                dialog.binding!!.optionRadio1.setChecked(true)
                dialog.binding!!.optionRadio2.setChecked(false)
                dialog.binding!!.optionRadio3.setChecked(false)
                // Only section6 gets the selected background; the other three are reset so that an
                // earlier highlight does not remain.
                dialog.binding!!.section7.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
                dialog.binding!!.section6.background = dialog.context!!.getDrawable(R.drawable.bg_option_section_selected)
                dialog.binding!!.section4.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
                dialog.binding!!.section5.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
            }
        }
    }

    private companion object {
        const val ACT_FILTER_ITEM  = 0
        const val ACT_NAV_RES_ITEM = 1
    }
}
