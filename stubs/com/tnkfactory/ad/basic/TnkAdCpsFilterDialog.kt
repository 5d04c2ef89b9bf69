// Stand-in for the TNK SDK CPS filter dialog (missing core): filter chips, a reset and an apply that closes it.
package com.tnkfactory.ad.basic

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout

class TnkAdCpsFilterDialog(context: Context) : Dialog(context) {
    val chips = LinearLayout(context)

    init { setContentView(chips) }

    /** A filter chip; a tap toggles it. */
    class CpsFilterItem(val view: View) {
        companion object {
            @JvmStatic
            fun a(item: CpsFilterItem, v: View?) { item.view.isSelected = !item.view.isSelected }
        }
    }

    companion object {
        /** Apply: the chosen filters stay, the dialog closes. */
        @JvmStatic
        fun a(dialog: TnkAdCpsFilterDialog, v: View?) = dialog.dismiss()

        /** Reset: every chip is cleared. */
        @JvmStatic
        fun b(dialog: TnkAdCpsFilterDialog, v: View?) {
            for (i in 0 until dialog.chips.childCount) dialog.chips.getChildAt(i).isSelected = false
        }

        /** A chip of the row is tapped. */
        @JvmStatic
        fun c(dialog: TnkAdCpsFilterDialog, v: View?) { v?.isSelected = !(v?.isSelected ?: true) }

        /** Close. */
        @JvmStatic
        fun d(dialog: TnkAdCpsFilterDialog, v: View?) = dialog.cancel()
    }
}
