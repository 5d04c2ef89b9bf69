/*
 * Applies a successful ad list load to the model: it marks loadedCps, appends the items and the
 * repository's curiation, then reapplies the stored reward filter.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.off.data.AdListVo

internal class AdListLoadedHandler(
    private val model: TnkAdListModel,
    private val filterKind: Int,
    private val filterValue: Int
) : (ArrayList<AdListVo>) -> Unit {

    override fun invoke(result: ArrayList<AdListVo>) {
        model._isLoading.k(false)
        model.loadedCps = true
        // addAll appends rather than replaces, so items already in _adList stay.
        model._adList.addAll(result)
        model.curiation.addAll(model.repository.curiation)
        model.rwdFilter.changeFilter(filterKind, filterValue)
    }
}
