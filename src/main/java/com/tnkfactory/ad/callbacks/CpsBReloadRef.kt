/*
 * Casts the argument to Number and passes its toInt value to onClickReload, so 3.7 reloads index
 * 3.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkAdListLayoutCpsB

internal class CpsBReloadRef(private val receiver: TnkAdListLayoutCpsB) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        val intIndex = (index as Number).toInt()
        receiver.onClickReload(intIndex)
    }
}
