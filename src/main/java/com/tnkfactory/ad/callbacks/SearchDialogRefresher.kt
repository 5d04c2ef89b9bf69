/*
 * Calls notifyDataSetChanged on the search dialog's adapter only for true; false leaves the
 * adapter untouched.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkCpsSearchDialog

internal class SearchDialogRefresher(private val dialog: TnkCpsSearchDialog) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            dialog.adapter.notifyDataSetChanged()
        }
    }
}
