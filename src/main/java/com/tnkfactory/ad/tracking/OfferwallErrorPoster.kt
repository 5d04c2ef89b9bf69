/*
 * Posts an offerwall view event with the error's code and message, and 0 where
 * OfferwallBannerPoster passes 1 and empty header and image fields.
 */
package com.tnkfactory.ad.tracking

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.tnkassert.OfferwallView
import com.tnkfactory.ad.tnkassert.TnkAssert

internal class OfferwallErrorPoster(private val error: TnkError) : () -> Unit {
    override fun invoke() {
        val view = OfferwallView(
            TnkAssert.appId,
            TnkAssert.mdUserNm,
            0,
            error.code,
            error.message,
            "",
            ""
        )
        TnkAssert.postData(view.docName, view)
    }
}
