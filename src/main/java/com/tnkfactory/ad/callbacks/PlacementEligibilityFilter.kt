package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.AdPlacementView
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Utils

/**
 * Keeps an ad only if targeting matches, it pays points above zero and it has no error flag.
 */
internal class PlacementEligibilityFilter(
    private val view: AdPlacementView
) : Function1<AdListVo, Boolean> {
    override fun invoke(vo: AdListVo): Boolean {
        return Utils.checkTargeting(view.context, vo)
            && vo.pointAmount > 0
            && !vo.onError
    }
}
