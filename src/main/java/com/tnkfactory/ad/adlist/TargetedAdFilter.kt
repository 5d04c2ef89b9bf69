/*
 * Predicate keeping an ad only if its filterId is in the given list, targeting passes for the
 * model's activity, pointAmount is positive and onError is false.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Utils

internal class TargetedAdFilter(
    private val list: ArrayList<Any>,
    private val model: TnkAdListModel
) : (AdListVo) -> Boolean {
    override fun invoke(item: AdListVo): Boolean {
        return list.contains(item.filterId) &&
                Utils.checkTargeting(model.tnkContext.activity, item) &&
                item.pointAmount > 0 &&
                !item.onError
    }
}
