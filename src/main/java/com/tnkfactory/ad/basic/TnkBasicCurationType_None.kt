/*
 * Lays out a curation section as a header with the curation title, one view item per ad in list
 * order, then a closing divider, and never reports an update.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.data.view.AdListCuration
import com.tnkfactory.ad.style.ITnkOffAdCuration

class TnkBasicCurationType_None : ITnkOffAdCuration() {

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun onCreateCuration(tnkContext: TnkContext, curation: AdListCuration, arrAdItem: List<AdListVo>) {
        super.onCreateCuration(tnkContext, curation, arrAdItem)

        add(TnkCurationHeader(curation.crt_title))

        // With an empty ad list, the header is followed directly by the divider.
        for(item in arrAdItem) {
            add(makeViewItem(tnkContext, item))
        }

        add(TnkAdCurationDividerItem())
    }

    /**
     * This is a constant false, whatever the state of the items.
     */
    override fun onUpdate(): Boolean {
        return false
    }

}
