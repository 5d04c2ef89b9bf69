/*
 * Flags an ad item from a request error, then notifies the listener and hides loading: code 12
 * sets dayLimited, codes below 6 (e.g. 0 or 3) set onError, and others such as 8 set neither.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo

class AdErrorHandler(
    private val handler: AdEventHandler,
    private val adItem: AdListVo,
    private val listener: AdEventListener
) : (TnkError) -> Unit {

    override fun invoke(error: TnkError) {
        if (error.code == 12) {
            adItem.dayLimited = true
        } else if (error.code < 6) {
            adItem.onError = true
        }
        listener.onError(error)
        handler.navi.showLoading(false)
    }
}
