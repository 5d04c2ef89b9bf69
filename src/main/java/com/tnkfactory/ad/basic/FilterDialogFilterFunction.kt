/*
 * Forwards a filter option picked in the result header to the filter dialog's onFilterSelected.
 */
package com.tnkfactory.ad.basic

class FilterDialogFilterFunction(
    private val dialog: TnkFilterDialog
) : Function1<TnkCpsSearchResultHeader.FilterOption, Unit> {
    override fun invoke(view: TnkCpsSearchResultHeader.FilterOption) {
        dialog.onFilterSelected(view)
    }
}
