/*
 * Reports completion to the listener with true on every invocation, whatever isPrepared value it
 * receives.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo

class VideoPreparedListener(
    private val vo: AdListVo,
    private val listener: AdEventListener
) : Function1<Boolean, Unit> {
    override fun invoke(isPrepared: Boolean) {
        listener.onComplete(vo, true)
    }
}
