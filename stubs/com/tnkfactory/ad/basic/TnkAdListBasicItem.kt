// Stand-in for the TNK SDK basic list item (missing core): one ad row; a tap goes to the ad event handler.
package com.tnkfactory.ad.basic

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.tnkfactory.ad.R
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.TnkDirection
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

open class TnkAdListBasicItem : Item<GroupieViewHolder>(), ITnkOffAdItem {
    override var position = 0
    override var direction = TnkDirection.NONE
    override lateinit var tnkContext: TnkContext
    override lateinit var adItem: AdListVo

    override fun onItemInit(tnkContext: TnkContext, adItem: AdListVo) {
        this.tnkContext = tnkContext
        this.adItem = adItem
    }

    override fun getLayout(): Int = R.layout.tnk_ad_list_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val v = viewHolder.itemView
        v.findViewById<TextView>(R.id.tnk_item_title).text = adItem.title
        v.findViewById<TextView>(R.id.tnk_item_desc).text = adItem.corp_desc
        v.findViewById<TextView>(R.id.tnk_item_point).apply {
            text = if (adItem.payYn == "Y") v.context.getString(R.string.tnk_joined) else "+${adItem.pointAmount}${adItem.pointUnit}"
            setCompoundDrawablesWithIntrinsicBounds(TnkAdConfig.pointIconDrawable, null, null, null)
        }
        v.setOnClickListener { a(this, it) }
    }

    companion object {
        @JvmStatic
        fun a(item: TnkAdListBasicItem, view: View?) {
            val context = item.tnkContext.activity
            item.tnkContext.eventHandler.onItemSelected(item.adItem, object : AdEventListener {
                override fun onComplete(adItem: AdListVo, reload: Boolean) {
                    Toast.makeText(context, R.string.tnk_join_done, Toast.LENGTH_SHORT).show()
                }
                override fun onError(result: TnkError) {
                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
