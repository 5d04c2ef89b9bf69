/*
 * Routes a click by kind: 0 forwards the non-null view to CutListFragment.onOptionClick, 1 and 2
 * pass target and view to static helpers, and any other kind closes an EpisodePurchaseDialog.
 */
package app.cutlist

import android.view.View
import app.dialog.EpisodePurchaseDialog
import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.basic.ITnkHeaderImpl
import com.tnkfactory.ad.basic.TnkFilterDialog

class FilterClickListener(val target: androidx.lifecycle.r_2, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as CutListFragment
                fragment.onOptionClick(view!!)
            }
            1 -> ITnkHeaderImpl.b(target as TnkAdListModel, view)
            2 -> TnkFilterDialog.a(target as TnkFilterDialog, view)
            else -> {
                val dialog = target as EpisodePurchaseDialog
                // The callback is told before the dialog is dismissed.
                dialog.actionCallback?.onDismiss()
                dialog.dismiss()
            }
        }
    }
}
