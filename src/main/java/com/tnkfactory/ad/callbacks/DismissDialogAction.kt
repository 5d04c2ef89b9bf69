/*
 * Dismisses the given AdListDetailViewDialog each time the function is invoked.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.AdListDetailViewDialog

internal class DismissDialogAction(
    private val dialog: AdListDetailViewDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        return Unit
    }
}
