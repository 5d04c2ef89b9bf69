// Stand-in for the TNK SDK list item (missing core): one ad row; a tap goes to the ad event handler.
package com.tnkfactory.ad.basic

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

class TnkAdListItemNormal : Item<GroupieViewHolder>(), ITnkOffAdItem {
    override var position = 0
    override var direction = TnkDirection.NONE
    lateinit var tnkContext: TnkContext
    lateinit var adItem: AdListVo

    override fun onItemInit(tnkContext: TnkContext, adItem: AdListVo) {
        this.tnkContext = tnkContext
        this.adItem = adItem
    }

    override fun getLayout() = R.layout.tnk_ad_list_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val v = viewHolder.itemView
        v.findViewById<TextView>(R.id.tnk_item_title).text = adItem.title
        v.findViewById<TextView>(R.id.tnk_item_desc).text = adItem.corp_desc
        v.findViewById<TextView>(R.id.tnk_item_point).apply {
            text = if (adItem.payYn == "Y") v.context.getString(R.string.tnk_joined) else "+${adItem.pointAmount}${adItem.pointUnit}"
            setCompoundDrawablesWithIntrinsicBounds(TnkAdConfig.pointIconDrawable, null, null, null)
        }
        v.setOnClickListener {
            tnkContext.eventHandler.onItemSelected(adItem, object : AdEventListener {
                override fun onComplete(adItem: AdListVo, reload: Boolean) {
                    Toast.makeText(v.context, R.string.tnk_join_done, Toast.LENGTH_SHORT).show()
                }
                override fun onError(result: TnkError) {
                    Toast.makeText(v.context, result.message, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
