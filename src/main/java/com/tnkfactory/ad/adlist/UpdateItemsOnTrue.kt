/*
 * Callback that refreshes the view's items only when it receives true. A false value does nothing.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdListViewImpl

internal class UpdateItemsOnTrue(private val view: AdListViewImpl) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) view.updateItems()
    }
}
