// Stand-in for the TNK SDK curation section base (missing core): a section of ad rows drawn with the configured item.
package com.tnkfactory.ad.style

import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.data.layout.TnkLayoutType
import com.tnkfactory.ad.rwd.data.view.AdListCuration
import com.xwray.groupie.Section

abstract class ITnkOffAdCuration : Section() {
    open fun onCreateCuration(tnkContext: TnkContext, curation: AdListCuration, arrAdItem: List<AdListVo>) {}

    /** Drops what is gone; true when the section changed. */
    abstract fun onUpdate(): Boolean

    fun makeViewItem(tnkContext: TnkContext, adItem: AdListVo): ITnkOffAdItem =
        TnkAdConfig.getLayoutInfo(TnkLayoutType.AD_LIST_NORMAL).getViewClass().java.newInstance().apply { onItemInit(tnkContext, adItem) }
}
