/*
 * Builds one curation section as a Groupie group. onCreateCuration turns each ad into a view item
 * and sets the header once from the curation title. It then calls onUpdate, which rebuilds the
 * group as header, remaining items and a closing divider.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.isRemoved
import com.tnkfactory.ad.rwd.data.view.AdListCuration
import com.tnkfactory.ad.style.ITnkOffAdCuration
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.Group

class TnkCurationNormal : ITnkOffAdCuration() {

    var header: TnkCurationHeader? = null
    var arrCurationItem = ArrayList<ITnkOffAdItem>()
    var divider = TnkAdCurationSecondaryDividerItem()

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun onCreateCuration(tnkContext: TnkContext, curation: AdListCuration, arrAdItem: List<AdListVo>) {
        super.onCreateCuration(tnkContext, curation, arrAdItem)
        arrAdItem.forEach {
            arrCurationItem.add(makeViewItem(tnkContext, it))
        }
        // The header is kept from an earlier call, so a repeated onCreateCuration keeps the first
        // title while its new items are appended to the existing list.
        if (header == null) {
            header = TnkCurationHeader(curation.crt_title)
        }
        onUpdate()
    }

    override fun onUpdate(): Boolean {
        // Items whose ad reports removed are dropped before the group is rebuilt; when none
        // remain, the whole section is cleared instead of showing a header and divider alone.
        arrCurationItem.removeAll(arrCurationItem.filter { it.adItem.isRemoved() })
        if (arrCurationItem.size < 1) {
            clear()
            return true
        }
        val newList = mutableListOf<Group>()
        header?.let {
            newList.add(it)
        }
        newList.addAll(arrCurationItem)
        newList.add(divider)
        update(newList)
        return arrCurationItem.size > 0
    }

}
