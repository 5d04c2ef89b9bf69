/*
 * Stores the chosen filter id on the dialog, refreshes it, marks the items whose filterId matches
 * as selected, and invalidates the adapter.
 */
package com.tnkfactory.ad.basic

class FilterDialogIdSelectedFunction(
    private val dialog: TnkFilterDialog
) : Function1<Int, Unit> {
    override fun invoke(id: Int) {
        dialog.filterId = id
        dialog.refresh()
        
        // filter selection 업데이트
        for (item in dialog.arrCpsFilterItem) {
            item.setSelected(item.filter.filterId == id)
        }
        dialog.filterAdapter.onDataSetInvalidated()
    }
}
