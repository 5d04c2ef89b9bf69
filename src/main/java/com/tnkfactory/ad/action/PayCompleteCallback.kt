/*
 * Handles a purchase result: true marks the ad item paid, passes true to dataChanged.k and reports
 * completion; false does nothing.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.TnkCore

class PayCompleteCallback(
    private val adItem: AdListVo,
    private val listener: AdEventListener
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val isbuy = p1 as Boolean
        if (isbuy) {
            adItem.payYn = "Y"
            TnkCore.offRepository.dataChanged.k(true)
            listener.onComplete(adItem, true)
        }
    }
}
