/*
 * Callback that calls notifyDataSetChanged on the dialog's adapter only when passed true; false
 * does nothing.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkCpsMyDialog

internal class AdapterRefreshHandler(
    private val dialog: TnkCpsMyDialog
) : (Boolean) -> Unit {
    override fun invoke(refresh: Boolean) {
        if (refresh) {
            dialog.adapter.notifyDataSetChanged()
        }
    }
}
