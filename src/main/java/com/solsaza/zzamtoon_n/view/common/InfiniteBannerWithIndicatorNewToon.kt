/*
 * Builds a looping banner from a list of toons, with a ViewPager2 and a row of page indicators
 * taken from the inflated layout. setBanner pads the list with a copy of the last toon at the
 * front and a copy of the first at the end, then starts at index 1. The padded list, the original
 * list and this view are handed to WebtoonPagerAdapter and PageChangeListener. currentPage and
 * indicators are public state those collaborators can read and change. setBanner can be called
 * again: it rebuilds the indicators and replaces the previous page callback.
 */
package com.solsaza.zzamtoon_n.view.common

import views.ViewFinder
import bannerbinding.InfiniteBannerBinding
import app.flow.HotDealCallback
import ui.tag.BannerItem2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import ui.tag.PageChangeListener
import ui.tag.WebtoonPagerAdapter

class InfiniteBannerWithIndicatorNewToon(
    private val mContext: Context,
    attrs: AttributeSet?
) : RelativeLayout(mContext, attrs, 0, 0) {

    companion object {
        /**
         * Position of the first real toon in the padded list, because index 0 holds a copy of the
         * last toon.
         */
        const val DEFAULT_INDEX : Int = 1
    }

    val binding: InfiniteBannerBinding

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.banner_new_toon, this, false)
        addView(view)

        // Each lookup throws with the resource name when the layout lacks that view, so a layout
        // mismatch fails at construction.
        val indicator = ViewFinder.findChildViewById(R.id.banner_indicator_layout, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner_indicator_layout))
        val pager = ViewFinder.findChildViewById(R.id.banner_view_pager, view) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner_view_pager))
        binding = InfiniteBannerBinding(indicator, pager)

        pager.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    var currentPage = DEFAULT_INDEX

    var indicators = ArrayList<BannerItem2>()

    private var pageChangeListener: PageChangeListener? = null

    internal var toonClickListener: HotDealCallback? = null

    fun setToonClickListener(listener: HotDealCallback) {
        toonClickListener = listener
    }

    /** Shows the toons as a looping pager (last + all + first) with one indicator per toon from two toons on. */
    fun setBanner(fm: FragmentManager, lifecycle: Lifecycle, list: ArrayList<ResWebtoon>) {
        binding.indicatorLayout.removeAllViews()
        indicators = ArrayList()
        // With zero or one toon no indicator is created, so the indicator row stays empty.
        if (list.size > 1) for (i in list.indices) {
            val item = BannerItem2(mContext, ContextCompat.getDrawable(mContext, R.drawable.bg_indicator)!!, R.dimen.margin_s)
            indicators.add(item)
            binding.indicatorLayout.addView(item)
        }
        // Example: toons [A, B, C] give items [C, A, B, C, A]. A single toon or an empty list is
        // used unpadded.
        val items = if (list.size > 1) listOf(list.last()) + list + list.first() else list
        binding.viewPager.adapter = WebtoonPagerAdapter(fm, lifecycle, items, list, this)
        // Removing the previous callback keeps repeated setBanner calls from stacking listeners on
        // the same pager.
        pageChangeListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        val listener = PageChangeListener(this, list, items)
        pageChangeListener = listener
        binding.viewPager.registerOnPageChangeCallback(listener)
        // An unpadded list has no leading copy, so it starts at 0. The jump is not animated.
        currentPage = if (list.size > 1) DEFAULT_INDEX else 0
        binding.viewPager.setCurrentItem(currentPage, false)
    }
}
