// Stand-in for the TNK SDK spacer item (missing core).
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class TnkAdListEmptyItem(private val height: Int) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.tnk_empty_item
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.layoutParams.height = height
    }
}
