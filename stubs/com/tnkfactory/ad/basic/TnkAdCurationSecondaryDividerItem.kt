// Stand-in for the TNK SDK curation divider (missing core): the rule drawn after a curation's rows.
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class TnkAdCurationSecondaryDividerItem : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.tnk_curation_divider_secondary
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {}
}
