/*
 * Predicate that keeps an AdListVo only if Utils.checkTargeting passes for the list's context,
 * pointAmount is above zero and onError is false.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedNewList
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Utils

internal class ClaimableVoFilter(private val list: TnkEmbedNewList) : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        // Any item that is not an AdListVo throws here and never reaches the checks.
        val vo = it as AdListVo
        return Utils.checkTargeting(list.mContext, vo) && vo.pointAmount > 0 && !vo.onError
    }
}
