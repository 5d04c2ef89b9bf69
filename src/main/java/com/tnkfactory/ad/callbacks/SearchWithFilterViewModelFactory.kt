/*
 * Builds a new s_2 around the given search-with-filter dialog on every invocation and caches
 * nothing.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.s_2
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog

internal class SearchWithFilterViewModelFactory(private val dialog: TnkCpsSearchWithFilterDialog) : () -> s_2 {
    override fun invoke(): s_2 =
        s_2(dialog)
}
