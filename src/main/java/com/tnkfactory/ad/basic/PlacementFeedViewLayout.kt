/*
 * Shows a placement as a titled block whose ads are split into pages you can swipe through.
 * initView inflates the feed layout into the given root, attaches the shared adapter to a
 * ViewPager2 and sends clicks on the More label to the placement event listener. update stores the
 * full ad list and fills the adapter with one TnkPageHolderItem per page. Each page item cuts its
 * own range out of the stored list when it is bound and shows that range in a vertical grid.
 */
package com.tnkfactory.ad.basic

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.tnkfactory.ad.ResourceIds
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class PlacementFeedViewLayout @Keep constructor(val activity: Activity): PlacementViewLayout(activity) {
    var adListViewItem: List<ITnkOffAdItem> = emptyList()

    override fun initView(viewRoot: ViewGroup): ViewGroup {
        // With attachToRoot true the inflater returns viewRoot itself, so the lookups below search
        // the whole root and not only the inflated layout.
        val g = LayoutInflater.from(activity).inflate(ResourceIds.layout.com_tnk_ad_placement_feed_layout, viewRoot, true)  as ViewGroup
        val titleView = g.findViewById<TextView>(ResourceIds.id.tnk_placement_view_tv_title)
        val moreView = g.findViewById<TextView>(ResourceIds.id.com_tnk_offerwall_more)
        val viewPager2 = g.findViewById<ViewPager2>(ResourceIds.id.com_tnk_off_vp_popular_list)

        titleView.text = pubInfo?.title
        viewPager2.adapter = adapter
        moreView.text = pubInfo?.more_lbl
        moreView.setOnClickListener { onMoreClick(this, it) }

        return g
    }

    override fun update(adListViewItem: List<ITnkOffAdItem>) {

        this.adListViewItem = adListViewItem

        // Items per page is pageRowCount, or spanCount when pageRowCount is zero.
        val rowCount = if(pageRowCount == 0) spanCount else pageRowCount
        // number of pages, rounding up for a partly filled last page
        val pageCount: Int = adListViewItem.size / rowCount + if (adListViewItem.size % rowCount == 0) 0 else 1

        // An empty list gives zero pages. For example, 7 items at 3 per page give 7/3 = 2, plus 1
        // for the remainder, so pages 0 to 2.
        adapter.update((0 until pageCount).map {
            TnkPageHolderItem(it)
        })
    }

    /**
     * One pager page with its own adapter. It reads the outer adListViewItem at bind time, so it
     * shows the list most recently passed to update.
     */
    inner class TnkPageHolderItem(val pageNum: Int): Item<GroupieViewHolder>() {
        val adapter: GroupieAdapter = GroupieAdapter()

        override fun getLayout(): Int {
            return ResourceIds.layout.com_tnk_ad_placement_view_page_item
        }

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            val recyclerView = viewHolder.itemView.findViewById<RecyclerView>(ResourceIds.id.com_tnk_ad_placement_view_page_item_list)

            recyclerView.also {
                it.adapter = adapter
                // A new vertical grid with spanCount columns is set on every bind because the page
                // view may be a recycled one.
                it.layoutManager = GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false)
            }

            val rowCount = if(pageRowCount == 0) spanCount else pageRowCount
            val startIdx = pageNum * rowCount
            val endIdx = (pageNum + 1) * rowCount
            // The end index is clipped to the list size. With 7 items at 3 per page, page 2 takes
            // indices 6 until 7, which is a single item.
            adapter.update(adListViewItem.subList(startIdx, if (adListViewItem.size < endIdx) adListViewItem.size else endIdx))
        }

    }

    companion object {
        @JvmStatic
        fun onMoreClick(layoutPlacementFeedView: PlacementFeedViewLayout, view: View) {
            // Does nothing when no listener is set.
            layoutPlacementFeedView.placementEventListener?.didMoreLinkClicked()
        }
    }

}
