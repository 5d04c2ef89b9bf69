// Stand-in for the TNK SDK category tab (missing core): a tap selects it and tells the listener.
package com.tnkfactory.ad.basic

import android.view.View

class CategoryItem(val categoryId: Int, val onSelected: (Int) -> Unit) {
    companion object {
        @JvmStatic
        fun a(item: CategoryItem, view: View?) {
            view?.isSelected = true
            item.onSelected(item.categoryId)
        }
    }
}
