/*
 * Posts a close event for the offerwall view with the given view time, the current user and the
 * app id.
 */
package com.tnkfactory.ad.tracking

import com.tnkfactory.ad.tnkassert.OfferwallViewClose
import com.tnkfactory.ad.tnkassert.TnkAssert

internal class OfferwallViewClosePoster(
    private val viewTime: Long
) : () -> Unit {
    override fun invoke() {
        val close = OfferwallViewClose(
            TnkAssert.mdUserNm,
            viewTime,
            TnkAssert.appId
        )
        TnkAssert.postData(close.docName, close)
    }
}
