/*
 * Predicate that is true only when hideInstalled is "Y", the app is installed, and hasValidClick
 * is false, all checked against the view's context.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.AdPlacementView
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.hasValidClick
import com.tnkfactory.ad.off.data.isInstalled

internal class HiddenInstalledFilter(
    private val view: AdPlacementView
) : Function1<AdListVo, Boolean> {
    override fun invoke(vo: AdListVo): Boolean {
        return vo.hideInstalled == "Y"
            && vo.isInstalled(view.context)
            && !vo.hasValidClick(view.context)
    }
}
