/*
 * Refreshes every row of the dialog's adapter when the observed value is true; a false value
 * leaves the list untouched.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog

internal class AdapterRefreshObserver(
    private val dialog: TnkCpsSearchWithFilterDialog
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            dialog.adapter.notifyDataSetChanged()
        }
    }
}
