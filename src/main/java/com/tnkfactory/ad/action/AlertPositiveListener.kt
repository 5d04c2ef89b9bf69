/*
 * Suspends until handler.requestActionJoin finishes with the same ad item, flag and listener,
 * adding no logic of its own.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo

// requestActionJoin 를 호출하는 함수
suspend fun AlertPositiveListener(
    handler: AdEventHandler,
    vo: AdListVo,
    v: Boolean,
    listener: AdEventListener
) {
    handler.requestActionJoin(vo, v, listener)
}
