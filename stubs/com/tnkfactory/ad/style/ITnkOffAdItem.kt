// Stand-in for the TNK SDK ad list item contract (missing core).
package com.tnkfactory.ad.style

import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.data.AdListVo
import com.xwray.groupie.Group

interface ITnkOffAdItem : Group {
    var position: Int
    var direction: Int
    val tnkContext: TnkContext
    val adItem: AdListVo
    fun onItemInit(tnkContext: TnkContext, adItem: AdListVo)
}
