/*
 * Orders ad entries so that those whose install is complete, as checked with the view's context,
 * sort before the rest.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.isInstallComplete

class AdInstallComparator(val adView: AdPlacementView): Comparator<AdListVo> {
    override fun compare(o1: AdListVo, o2: AdListVo): Int {
        return compareValues(isInstallComplete(o2, adView.context), isInstallComplete(o1, adView.context))
    }
}
