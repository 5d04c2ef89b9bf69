/*
 * Predicate that is true when hideInstalled is "Y", the app is installed and the ad has no valid
 * click; a value other than "Y" skips both checks.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkAdListModel
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.isInstalled
import com.tnkfactory.ad.off.data.hasValidClick

internal class HideInstalledAdFilter(
    private val model: TnkAdListModel
) : (AdListVo) -> Boolean {
    override fun invoke(item: AdListVo): Boolean {
        return item.hideInstalled == "Y" && item.isInstalled(model.mContext)
                && !item.hasValidClick(model.mContext)
    }
}
