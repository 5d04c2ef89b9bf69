/*
 * Forwards an ad item and its listener to the handler's onActionInfo as one suspending call, so it
 * can run inside a coroutine.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo

class ActionInfoRecorder(
    private val handler: AdEventHandler,
    private val adItem: AdListVo,
    private val listener: AdEventListener
) {
    suspend operator fun invoke() {
        handler.onActionInfo(adItem, listener)
    }
}
