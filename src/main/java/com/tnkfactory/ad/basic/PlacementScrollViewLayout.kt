/*
 * Shows a placement as a titled strip that scrolls sideways. initView inflates the scroll layout
 * into the given root, puts a horizontal grid on the RecyclerView and attaches the shared adapter.
 * update passes the whole ad list straight to that adapter, with no paging. Clicks on the More
 * label go to the placement event listener.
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

import com.tnkfactory.ad.ResourceIds
import com.tnkfactory.ad.style.ITnkOffAdItem

class PlacementScrollViewLayout @Keep constructor(val activity: Activity): PlacementViewLayout(activity) {

    override fun initView(viewRoot: ViewGroup): ViewGroup {
        // With attachToRoot true the inflater returns viewRoot, so the lookups search the whole
        // root.
        val g = LayoutInflater.from(activity).inflate(ResourceIds.layout.com_tnk_ad_placement_scroll_layout, viewRoot, true)  as ViewGroup
        val titleView = g.findViewById<TextView>(ResourceIds.id.tnk_placement_view_tv_title)
        val moreView = g.findViewById<TextView>(ResourceIds.id.com_tnk_offerwall_more)
        val rv = g.findViewById<RecyclerView>(ResourceIds.id.com_tnk_off_vp_popular_list)

        titleView.text = pubInfo?.title

        // In a horizontal grid, spanCount sets the number of rows, and items fill each column
        // before moving right.
        rv.layoutManager = GridLayoutManager(activity, spanCount, RecyclerView.HORIZONTAL, false)
        rv.adapter = adapter

        moreView.text = pubInfo?.more_lbl
        moreView.setOnClickListener { onMoreClick(this, it) }

        return g
    }

    override fun update(adListViewItem: List<ITnkOffAdItem>) {
        adapter.update(adListViewItem)
    }

    companion object {
        @JvmStatic
        fun onMoreClick(layoutPlacementScrollView: PlacementScrollViewLayout, view: View) {
            // Nothing happens when no listener is set.
            layoutPlacementScrollView.placementEventListener?.didMoreLinkClicked()
        }
    }

}
