/*
 * Casts the argument to Number and passes its toInt value to the popular layout's onClickReload,
 * so 4.2 reloads index 4.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkAdListLayoutCpsPopular

internal class PopularReloadRef(private val receiver: TnkAdListLayoutCpsPopular) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        val intIndex = (index as Number).toInt()
        receiver.onClickReload(intIndex)
    }
}
