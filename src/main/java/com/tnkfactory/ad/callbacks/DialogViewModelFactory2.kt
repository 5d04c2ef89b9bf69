/*
 * Factory that returns androidx.lifecycle.s_2 applied to the dialog, computed again on each call.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkCpsMyDialog

internal class DialogViewModelFactory2(
    private val dialog: TnkCpsMyDialog
) : () -> Any {
    override fun invoke(): Any {
        return androidx.lifecycle.s_2(dialog)
    }
}
