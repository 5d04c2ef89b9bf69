// Stand-in for the TNK SDK CPS search result header (missing core): the keyword and the match count.
package com.tnkfactory.ad.basic

import android.widget.TextView
import com.tnkfactory.ad.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class TnkCpsSearchResultHeader(private val onFilter: (FilterOption) -> Unit) : Item<GroupieViewHolder>() {
    enum class FilterOption { RECOMMEND }

    private var keyword = ""
    private var count = 0

    fun setKeyword(keyword: String, count: Int) {
        this.keyword = keyword
        this.count = count
    }

    override fun getLayout() = R.layout.tnk_cps_search_result_header
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tnk_search_result_title).text =
            viewHolder.itemView.context.getString(R.string.tnk_search_result, keyword, count)
    }
}
