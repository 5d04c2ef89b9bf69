/*
 * Callback that dismisses the given detail web dialog when invoked.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.CpsDetailWebDialog

internal class DismissDialogAction2(
    private val dialog: CpsDetailWebDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
