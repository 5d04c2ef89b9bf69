/*
 * Builds a new s_2 around the given search dialog on every invocation and caches nothing.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.s_2
import com.tnkfactory.ad.basic.TnkCpsSearchDialog

internal class SearchDialogViewModelFactory(private val dialog: TnkCpsSearchDialog) : () -> s_2 {
    override fun invoke(): s_2 =
        s_2(dialog)
}
