/*
 * Posts an offerwall view event for the current app and user, built from the publisher info's
 * header message and image URL, with literal 1, 0 and an empty message.
 */
package com.tnkfactory.ad.tracking

import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.tnkassert.OfferwallView
import com.tnkfactory.ad.tnkassert.TnkAssert

internal object OfferwallBannerPoster : () -> Unit {
    override fun invoke() {
        val pubInfo = TnkCore.getOffRepository().pubInfo
        val view = OfferwallView(
            TnkAssert.appId,
            TnkAssert.mdUserNm,
            1,
            0,
            "",
            pubInfo.hdr_msg,
            pubInfo.eimg_url
        )
        TnkAssert.postData(view.docName, view)
    }
}
