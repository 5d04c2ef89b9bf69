/*
 * Posts a detail-show event for a clicked offerwall unit, with position sent as text. It also
 * stores the event as TnkAssert.lastClickItem, which OfferwallDetailPoster later matches by unit
 * id.
 */
package com.tnkfactory.ad.tracking

import com.tnkfactory.ad.tnkassert.OfferwallDetailShow
import com.tnkfactory.ad.tnkassert.TnkAssert

internal class OfferwallDetailShowPoster(
    private val tnkAssert: TnkAssert,
    private val unitId: String,
    private val area: String,
    private val rank: Int,
    private val position: Int,
    private val campaignType: Int,
    private val refererTab: Int
) : () -> Unit {
    override fun invoke() {
        val dest:OfferwallDetailShow = OfferwallDetailShow(
            TnkAssert.mdUserNm,
            tnkAssert.appId,
            unitId,
            area,
            rank,
            position.toString(),
            campaignType,
            refererTab
        )
        // This is stored before posting, so a later detail post for the same unit finds its rank
        // and area.
        TnkAssert.lastClickItem = dest
        TnkAssert.postData(dest.docName, dest)
    }
}
