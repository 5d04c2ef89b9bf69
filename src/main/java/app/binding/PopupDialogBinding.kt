/*
 * Resolves the event popup's pager, indicator row, close button and check box from an already
 * inflated root when bind constructs the binding.
 */
package app.binding

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.solsaza.zzamtoon_n.R

/**
 * Views of the event popup dialog (PopupDialogFragment, layout common_popup_dialog).
 */
class PopupDialogBinding(val root: View) {
    val pager: ViewPager = root.findViewById(R.id.pager)
    val indicatorLayout: LinearLayout = root.findViewById(R.id.indicator_layout)
    val closeButton: View = root.findViewById(R.id.close_button)
    /**
     * It is typed as CompoundButton, so any checkable widget with this id fits.
     */
    val checkBox: CompoundButton = root.findViewById(R.id.check_box)

    companion object {
        fun bind(view: View) = PopupDialogBinding(view)
    }
}
