/*
 * Expression-bodied callback that passes a filter index straight to the filter's changeFilter.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.TnkRwdFilter

internal class FilterChangeListener(
    private val filter: TnkRwdFilter
) : (Int) -> Unit {
    override fun invoke(index: Int) = filter.changeFilter(index)
}
