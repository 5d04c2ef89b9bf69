/*
 * Callback that forwards a category code unchanged to the filter's changeCategory method.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.TnkRwdFilter

internal class CategoryChangeHandler(
    private val filter: TnkRwdFilter
) : (Int) -> Unit {
    override fun invoke(categoryCd: Int) {
        filter.changeCategory(categoryCd)
    }
}
