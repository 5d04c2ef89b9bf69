/*
 * Posts an offerwall detail action for one ad, with user, application id, referer tab, title, ad
 * type and campaign type. Rank and area come from TnkAssert.lastClickItem, which
 * OfferwallDetailShowPoster sets before posting. The result is then sent under the action's own
 * doc name.
 */
package com.tnkfactory.ad.tracking

import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.tnkassert.OfferwallDetailAction
import com.tnkfactory.ad.tnkassert.TnkAssert

internal class OfferwallDetailPoster (
    private val adList: AdListVo
) : () -> Unit {
    override fun invoke() {
        // rank and area come from the last click only when it was on this ad
        val action =
            if (TnkAssert.lastClickItem?.unitId ?: "" == adList.appId.toString())
                OfferwallDetailAction(
                    TnkAssert.mdUserNm,
                    TnkCore.getSessionInfo().applicationId ?: "",
                    adList.appId.toLong(),
                    TnkAssert.mOfferwallTabClick.refererTab,
                    adList.title,
                    adList.adType.toString(),
                    TnkAssert.lastClickItem?.rank ?: 0,
                    TnkAssert.lastClickItem?.area ?: "",
                    adList.campaignType
                )
            else
                OfferwallDetailAction(
                    TnkAssert.mdUserNm,
                    TnkCore.getSessionInfo().applicationId ?: "",
                    adList.appId.toLong(),
                    TnkAssert.mOfferwallTabClick.refererTab,
                    adList.title,
                    adList.adType.toString(),
                    0,
                    "",
                    adList.campaignType
                )
        TnkAssert.postData(action.docName, action)
    }
}
