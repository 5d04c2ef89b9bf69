/*
 * Groupie list item for the secondary curation header row; on bind it writes the title into
 * tv_title, and does nothing when that view is missing or not a TextView.
 */
package com.tnkfactory.ad.basic

import android.view.View
import android.widget.TextView
import com.tnkfactory.ad.ResourceIds
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class TnkCurationSecondaryHeader(val title: String) : Item<GroupieViewHolder>() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.itemView.findViewById<View>(ResourceIds.id.tv_title) as? TextView)?.let { tv ->
            tv.text = this.title
        }
    }

    override fun getLayout() = ResourceIds.layout.com_tnk_offerwall_curation_header_secondary
}
