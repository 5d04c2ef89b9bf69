/*
 * Callback that forwards a filter index unchanged to the filter's changeFilter method.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.TnkRwdFilter

internal class FilterChangeHandler(
    private val filter: TnkRwdFilter
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        filter.changeFilter(index)
    }
}
