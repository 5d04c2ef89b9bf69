/*
 * A single row that tells the user the search keyword had no results; the dialog then lists
 * fallback ads below it.
 */
package com.tnkfactory.ad.basic

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.tnkfactory.ad.R

import com.xwray.groupie.Item
import com.xwray.groupie.GroupieViewHolder

class TnkCpsSearchNotExist(val title: String) : Item<GroupieViewHolder>() {


    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<View>(R.id.com_tnk_search_not_exist_tv_title)?.let {
            if (it !is TextView) return@let
            // The keyword is HTML-encoded, so any markup typed into it shows as plain text inside
            // the styled message.
            it.text = Html.fromHtml("<font color=\'#505050\'>${TextUtils.htmlEncode(title)}</font><font color=\'#808080\'>에 대한 검색결과는 없지만</font>", 0)
        }
    }

    override fun getLayout() = R.layout.com_tnk_offerwall_search_not_exist_header
}
