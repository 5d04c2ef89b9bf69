// Stand-in for the TNK SDK curation divider (missing core): the rule drawn between curations.
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class TnkAdCurationDividerItem : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.tnk_curation_divider
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {}
}
