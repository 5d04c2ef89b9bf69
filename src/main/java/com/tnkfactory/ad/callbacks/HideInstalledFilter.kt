/*
 * Predicate that is true for ads with hideInstalled "Y" whose app is installed for the list's
 * activity and that have no valid click; because && short-circuits, the install and click checks
 * run only for "Y" ads.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedAdList
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.hasValidClick
import com.tnkfactory.ad.off.data.isInstalled

internal class HideInstalledFilter(
    private val embedList: TnkEmbedAdList
) : (AdListVo) -> Boolean {
    override fun invoke(vo: AdListVo): Boolean {
        return vo.hideInstalled == "Y" &&
                isInstalled(vo, embedList.context.activity) &&
                !hasValidClick(vo, embedList.context.activity)
    }
}
