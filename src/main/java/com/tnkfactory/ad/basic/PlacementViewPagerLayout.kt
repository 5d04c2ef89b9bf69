/*
 * Shows a placement as paged ad lists, with a page indicator and previous and next controls.
 * initView inflates the feed layout and attaches the shared adapter to a ViewPager2. It registers
 * a callback that rewrites the current and total labels on every page change, then calls
 * pageController to inflate the control row and bind the lateinit views. update stores the ad list
 * and builds one TnkPageHolderItem per page. Each page, when bound, takes its slice of the stored
 * list, marks the slice's last item with the bottom direction and shows the slice in a vertical
 * grid.
 */
package com.tnkfactory.ad.basic

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.tnkfactory.ad.ResourceIds
import com.tnkfactory.ad.off.TnkDirection
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class PlacementViewPagerLayout @Keep constructor(val activity: Activity): PlacementViewLayout(activity) {

    /**
     * These views are assigned only in initView and pageController. Reading them earlier, for
     * example from the click handlers or updatePageIdx, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvIdx: TextView
    lateinit var tvSize: TextView
    lateinit var left:View
    lateinit var right: View
    lateinit var viewPager2: ViewPager2
    var adListViewItem: List<ITnkOffAdItem> = emptyList()

    override fun initView(viewRoot: ViewGroup): ViewGroup {
        // With attachToRoot true the inflater returns viewRoot, so the lookups search the whole
        // root.
        val g = LayoutInflater.from(activity).inflate(ResourceIds.layout.com_tnk_ad_placement_feed_layout, viewRoot, true)  as ViewGroup
        val titleView = g.findViewById<TextView>(ResourceIds.id.tnk_placement_view_tv_title)
        val moreView = g.findViewById<TextView>(ResourceIds.id.com_tnk_offerwall_more)

        titleView.text = pubInfo?.title
        viewPager2 = g.findViewById(ResourceIds.id.com_tnk_off_vp_popular_list)
        viewPager2.adapter = adapter
        // Keeps the indicator in step with swipes as well as with the previous and next buttons.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageIdx(position)
            }
        })
        moreView.text = pubInfo?.more_lbl
        moreView.setOnClickListener { onMoreClick(this, it) }

        val llPageControl = g.findViewById<LinearLayout>(ResourceIds.id.com_tnk_off_ll_page_control)
        // This call has to come after viewPager2 is assigned and given its adapter, because
        // pageController reads viewPager2.adapter.
        pageController(llPageControl)
        
        return g
    }

    fun pageController(descView: ViewGroup) {
        val g = LayoutInflater.from(activity).inflate(ResourceIds.layout.com_tnk_offerwall_curation_control_cps_primary, descView, true)

        tvIdx = g.findViewById(ResourceIds.id.tnk_tv_page_position_idx)
        tvSize = g.findViewById(ResourceIds.id.tnk_tv_page_position_size)
        left = g.findViewById(ResourceIds.id.com_tnk_off_page_control_left)
        right = g.findViewById(ResourceIds.id.com_tnk_off_page_control_right)

        left.setOnClickListener { onPrevClick(this, it) }
        right.setOnClickListener { onNextClick(this, it) }
        // The total set here is the adapter's page count at inflation time. updatePageIdx rewrites
        // both labels each time a page is selected.
        tvIdx.text = "1"
        tvSize.text = " / " + viewPager2.adapter!!.itemCount
    }


    override fun update(adListViewItem: List<ITnkOffAdItem>) {

        this.adListViewItem = adListViewItem

        // Items per page is pageRowCount, or spanCount when pageRowCount is zero. For example, 10
        // items at 4 per page give 2 full pages plus 1 partial page, so 3 pages. An empty list
        // gives no pages.
        val rowCount = if(pageRowCount == 0) spanCount else pageRowCount
        // number of pages, rounding up for a partly filled last page
        val pageCount: Int = adListViewItem.size / rowCount + if (adListViewItem.size % rowCount == 0) 0 else 1

        adapter.update((0 until pageCount).map {
            TnkPageHolderItem(it)
        })

    }

    fun updatePageIdx(position: Int) {
        // Pager positions start at zero, so the label adds one: position 0 shows as 1.
        tvIdx.text = (position + 1).toString()
        tvSize.text = " / " + viewPager2.adapter!!.itemCount
    }

    /**
     * One pager page with its own adapter. It reads the outer adListViewItem at bind time.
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
                it.layoutManager = GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false)
            }

            val rowCount = if(pageRowCount == 0) spanCount else pageRowCount
            val startIdx = pageNum * rowCount
            // With 10 items at 4 per page, page 2 runs from 8 until 12, clipped to 10, so it holds
            // 2 items.
            val endIdx = (pageNum + 1) * rowCount
            // subList is a view over the stored list, so setting direction changes the shared item
            // objects themselves. update builds only pages that have at least one item, so last()
            // always finds an element.
            adListViewItem.subList(startIdx, if (adListViewItem.size < endIdx) adListViewItem.size else endIdx).apply {
                // only the last item of the page gets the bottom direction
                this.last().direction = TnkDirection.BOTTOM

                adapter.update(this)
            }
        }

    }

    companion object {
        @JvmStatic
        fun onMoreClick(layoutPlacementFeedView: PlacementViewPagerLayout, view: View) {
            layoutPlacementFeedView.placementEventListener?.didMoreLinkClicked()
        }

        @JvmStatic
        fun onPrevClick(layoutPlacementViewPager: PlacementViewPagerLayout, view: View) {
            // Moves back one page with animation. The new position then reaches updatePageIdx
            // through the page change callback.
            layoutPlacementViewPager.viewPager2.setCurrentItem(layoutPlacementViewPager.viewPager2.currentItem - 1, true)
        }

        @JvmStatic
        fun onNextClick(layoutPlacementViewPager: PlacementViewPagerLayout, view: View) {
            // Moves forward one page with animation. The new position then reaches updatePageIdx
            // through the page change callback.
            layoutPlacementViewPager.viewPager2.setCurrentItem(layoutPlacementViewPager.viewPager2.currentItem + 1, true)
        }
    }



}
