/*
 * Routes a click by kind: 0 forwards the non-null view to CutListFragment.onOptionClick, 1 passes
 * target and view to a static helper, and any other kind confirms an EpisodePurchaseDialog and
 * then usually dismisses it.
 */
package app.cutlist

import android.view.View
import app.dialog.EpisodePurchaseDialog
import app.episode.EpisodeListAdapter
import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.basic.ITnkHeaderImpl

class OptionClickListener(val target: androidx.lifecycle.r_2, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as CutListFragment
                fragment.onOptionClick(view!!)
            }
            1 -> ITnkHeaderImpl.a(target as TnkAdListModel, view)
            else -> {
                val dialog = target as EpisodePurchaseDialog
                // Outside DefaultMode the handler gets the agreement checkbox and pending, price
                // and ready values; in DefaultMode onConfirm runs instead.
                if (dialog.saleState != EpisodeListAdapter.ViewMode.DefaultMode) {
                    dialog.eventHandler?.onStateChanged(
                        dialog.binding!!.agreeCheckBox.isChecked,
                        dialog.pending,
                        dialog.price,
                        dialog.ready
                    )
                } else {
                    dialog.actionCallback?.onConfirm()
                }

                // Visibility 0 is View.VISIBLE; with that section shown and the push box checked,
                // a null purchaseData returns before onReset and leaves the dialog open, though
                // the confirm step above has already run.
                if (dialog.binding!!.section2.visibility == 0) {
                    if (dialog.binding!!.pushCheckBox.isChecked) {
                        if (dialog.purchaseData == null) {
                            return
                        }
                        dialog.actionCallback?.onReset()
                    }
                }

                dialog.dismiss()
            }
        }
    }
}
