/*
 * Calls notifyDataSetChanged on the filter dialog's adapter only for true; false leaves the
 * adapter untouched.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkFilterDialog

internal class FilterDialogRefresher(private val dialog: TnkFilterDialog) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            dialog.adapter.notifyDataSetChanged()
        }
    }
}
