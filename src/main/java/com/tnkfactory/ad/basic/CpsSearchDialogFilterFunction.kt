/*
 * Callable adapter that forwards a chosen filter option to the search dialog's onFilterSelected.
 */
package com.tnkfactory.ad.basic

class CpsSearchDialogFilterFunction(
    private val dialog: TnkCpsSearchDialog
) : Function1<TnkCpsSearchResultHeader.FilterOption, Unit> {
    override fun invoke(view: TnkCpsSearchResultHeader.FilterOption) {
        dialog.onFilterSelected(view)
    }
}
