/*
 * Promotion tile built on the basic ad list item. It hides the layout's first child for an ad with
 * appId 0 and otherwise shows it. It then pads the tile according to the direction flags.
 */
package com.tnkfactory.ad.basic

import android.view.View
import android.view.ViewGroup
import com.tnkfactory.ad.ResourceIds
import com.tnkfactory.ad.off.TnkDirection
import com.tnkfactory.ad.style.DpUtil
import com.xwray.groupie.GroupieViewHolder

class TnkCurationPromotion() : TnkAdListBasicItem() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)

        val view = viewHolder.itemView
        val viewGroup = viewHolder.itemView as ViewGroup
        val firstView = viewGroup.getChildAt(0)
        // An appId of 0 returns before any padding is set, so the tile keeps whatever padding it
        // already had.
        if (adItem.appId == 0L) {
            firstView.visibility = View.INVISIBLE
            return
        } else {
            firstView.visibility = View.VISIBLE
        }
        // The LEFT bit gives 20dp on the left and 5dp on the right; any direction without it gets
        // the mirror, so RIGHT alone gives 5dp left and 20dp right.
        if ((this.direction and TnkDirection.LEFT) == TnkDirection.LEFT) {
            view.setPadding(DpUtil.dpToPx(20f), viewGroup.paddingTop, DpUtil.dpToPx(5f), viewGroup.paddingBottom)
        } else {
            view.setPadding(DpUtil.dpToPx(5f), viewGroup.paddingTop, DpUtil.dpToPx(20f), viewGroup.paddingBottom)
        }
    }

    override fun getLayout(): Int {
        return ResourceIds.layout.com_tnk_offerwall_adlist_promotion
    }

    /**
     * Always 6 spans, whatever spanCount the grid passes in.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 6
    }
}
