/*
 * Callable adapter that passes a selected filter option on to the onFilterSelected method of the
 * filter-enabled search dialog.
 */
package com.tnkfactory.ad.basic

class CpsSearchWithFilterDialogFilterFunction(
    private val dialog: TnkCpsSearchWithFilterDialog
) : Function1<TnkCpsSearchResultHeader.FilterOption, Unit> {
    override fun invoke(view: TnkCpsSearchResultHeader.FilterOption) {
        dialog.onFilterSelected(view)
    }
}
