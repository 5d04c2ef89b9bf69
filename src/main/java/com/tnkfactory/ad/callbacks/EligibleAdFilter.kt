/*
 * Predicate that keeps an ad only when targeting passes for the list's activity, it pays more than
 * zero points, it is not in error and payYn is not "Y".
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedAdList
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Utils

internal class EligibleAdFilter(
    private val embedList: TnkEmbedAdList
) : (AdListVo) -> Boolean {
    override fun invoke(vo: AdListVo): Boolean {
        return Utils.checkTargeting(embedList.context.activity, vo) &&
                vo.pointAmount > 0 &&
                !vo.onError &&
                vo.payYn != "Y"
    }
}
