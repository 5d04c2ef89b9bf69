/*
 * Posts a sponsorship click event for one unit with its area, rank and position. The argument
 * after the unit id is always an empty string.
 */
package com.tnkfactory.ad.tracking

import com.tnkfactory.ad.tnkassert.SponsorshipClickBig
import com.tnkfactory.ad.tnkassert.TnkAssert

internal class SponsorshipClickPoster(
    private val tnkAssert: TnkAssert,
    private val unitId: String,
    private val area: String,
    private val rank: Int,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // The rank is sent as text while the position stays an Int, the reverse of
        // OfferwallDetailShowPoster.
        val dest: SponsorshipClickBig = SponsorshipClickBig(
            TnkAssert.mdUserNm,
            tnkAssert.appId,
            unitId, "",
            area, rank.toString(),
            position
        )
        TnkAssert.postData(dest.docName, dest)
    }
}
