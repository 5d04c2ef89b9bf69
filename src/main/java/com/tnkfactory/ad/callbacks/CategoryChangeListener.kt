/*
 * Expression-bodied callback that passes a category code straight to the filter's changeCategory.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.TnkRwdFilter

internal class CategoryChangeListener(
    private val filter: TnkRwdFilter
) : (Int) -> Unit {
    override fun invoke(categoryCd: Int) = filter.changeCategory(categoryCd)
}
