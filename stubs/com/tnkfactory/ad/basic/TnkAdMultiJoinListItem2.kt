// Stand-in for the TNK SDK join history row (missing core).
package com.tnkfactory.ad.basic

import android.view.View
import android.widget.TextView
import com.tnkfactory.ad.R
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.rwd.data.MultiCampaignJoinListItem
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class TnkAdMultiJoinListItem2(val item: MultiCampaignJoinListItem, val tnkContext: TnkContext) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.tnk_ad_list_item
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val v = viewHolder.itemView
        v.findViewById<TextView>(R.id.tnk_item_title).text = item.title
        v.findViewById<TextView>(R.id.tnk_item_desc).text = v.context.getString(R.string.tnk_joined)
        v.findViewById<TextView>(R.id.tnk_item_point).text = "+${item.pointAmount}P"
        v.setOnClickListener { a(this, it) }
    }

    companion object {
        /** A joined ad is tapped: its title and points are shown. */
        @JvmStatic
        fun a(row: TnkAdMultiJoinListItem2, view: View?) =
            row.tnkContext.navi.showDialog(row.tnkContext.activity, "${row.item.title} +${row.item.pointAmount}P") {}
    }
}
