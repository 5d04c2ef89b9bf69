/*
 * Predicate that matches an AdListVo only when hideInstalled equals "Y", the app counts as
 * installed for the list's context, and hasValidClick is false; a null hideInstalled never
 * matches.
 */
package com.tnkfactory.ad.callbacks

import com.tnkfactory.ad.basic.TnkEmbedNewList
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.hasValidClick
import com.tnkfactory.ad.off.data.isInstalled

internal class InstalledVoFilter(private val list: TnkEmbedNewList) : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        val vo = it as AdListVo
        return vo.hideInstalled == "Y" && vo.isInstalled(list.mContext) && !vo.hasValidClick(list.mContext)
    }
}
