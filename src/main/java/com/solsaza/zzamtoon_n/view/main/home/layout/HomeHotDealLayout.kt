/*
 * Shows a titled hot-deal section whose items appear in a three-column grid fed by a list of
 * ResHotDeal objects. The constructor inflates the section layout, collects its child views into a
 * HomeHotDealBinding and attaches click listeners to the info and more buttons. setHotDeals then
 * stores the full list and displays at most its first six entries. refreshHotDeals later
 * redisplays the stored full list and hides the more button, so it shows nothing useful until
 * setHotDeals has run. setDealInfo and the two visibility setters change the header without
 * touching the list.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import com.solsaza.zzamtoon_n.R
import app.flow.HotDealCallback
import androidx.core.content.ContextCompat
import app.binding.HomeHotDealBinding
import app.dispatch.CallbackDispatcher
import app.ui.listener.HotDealClickListener
import app.ui.listener.HotDealMoreClickListener
import app.webtoon.adapter.HotDealAdapter
import views.ViewFinder
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.network.vo.ResHotDeal

class HomeHotDealLayout : LinearLayout {

    /**
     * Column count for the grid layout manager in setAdapterHomeHotDeal; with the six-item cap in
     * setHotDeals it gives at most two full rows.
     */
    private val spanCount = 3

    private lateinit var binding: HomeHotDealBinding

    private lateinit var hotdealAdapter: HotDealAdapter

    private lateinit var mContext : Context

    /**
     * Full, untruncated list from the last setHotDeals call; refreshHotDeals reads it to show
     * every entry.
     */
    private var hotDeals: ArrayList<ResHotDeal>? = null

    var callback: HotDealCallback? = null

    var fragmentManager: FragmentManager? = null
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        val inflater = LayoutInflater.from(mContext)
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a child of this layout.
        val view = inflater.inflate(R.layout.layout_home_hot_deal, this, false)
        addView(view)

        // Fails the same way a generated view binding does when a child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup either returns the child or throws through missingView, so binding never
        // holds a null view; a child of the wrong type fails at the cast instead.
        val infoButton = ViewFinder.findChildViewById(R.id.home_hot_deal_info, view) as ImageView? ?: missingView(R.id.home_hot_deal_info)
        val icon = ViewFinder.findChildViewById(R.id.home_hot_deal_icon, view) as ImageView? ?: missingView(R.id.home_hot_deal_icon)
        // The header is looked up only to confirm it exists; the result is not kept.
        ViewFinder.findChildViewById(R.id.home_hot_deal_header, view) as ConstraintLayout? ?: missingView(R.id.home_hot_deal_header)
        val dealList = ViewFinder.findChildViewById(R.id.home_hot_deal_list, view) as RecyclerView? ?: missingView(R.id.home_hot_deal_list)
        val moreButton = ViewFinder.findChildViewById(R.id.home_hot_deal_more, view) as TextView? ?: missingView(R.id.home_hot_deal_more)
        val subtitle = ViewFinder.findChildViewById(R.id.home_hot_deal_subtitle, view) as TextView? ?: missingView(R.id.home_hot_deal_subtitle)
        val title = ViewFinder.findChildViewById(R.id.txt_badge_subtitle, view) as TextView? ?: missingView(R.id.txt_badge_subtitle)
        // Asserts the inflated root is a RelativeLayout; any other root type throws
        // ClassCastException here.
        view as RelativeLayout

        binding = HomeHotDealBinding(infoButton, icon, dealList, moreButton, subtitle, title)

        // This horizontal manager is only the initial one; setAdapterHomeHotDeal replaces it with
        // a grid on every call.
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.dealList.layoutManager = layoutManager

        binding.infoButton.setOnClickListener(HotDealClickListener(this))
        binding.moreButton.setOnClickListener(HotDealMoreClickListener(this, 0))
    }

    /**
     * Builds a fresh adapter and grid layout manager on each call rather than reusing the old
     * ones, then submits the given list, so the previous items and scroll position are discarded.
     */
    private fun setAdapterHomeHotDeal(toonList: ArrayList<ResHotDeal>?) {
        hotdealAdapter = HotDealAdapter(CallbackDispatcher(this, 1))

        binding.dealList.run {
            layoutManager = GridLayoutManager(mContext,spanCount)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = DefaultItemAnimator()
            adapter = hotdealAdapter
        }

        hotdealAdapter.submitList(toonList)
    }

    companion object {
        /**
         * Static entry that shows the whole stored list, not the six-item cut, and hides the more
         * button; if hotDeals is still null the adapter receives null.
         */
        @JvmStatic
        fun refreshHotDeals(hotDealView: HomeHotDealLayout) {
            hotDealView.setAdapterHomeHotDeal(hotDealView.hotDeals)
            hotDealView.binding.moreButton.visibility = View.GONE
        }

        const val DEFAULT_POSITION = 0
    }

    fun setHotDeals(deals: ArrayList<ResHotDeal>?, callback: HotDealCallback?) {
        this.callback = callback

        this.hotDeals = deals

        // Copy limited to indices 0..5: a list of 10 gives 6 items, a list of 4 gives all 4, and
        // null deals give an empty list rather than null.
        val toons = ArrayList<ResHotDeal>()

        hotDeals?.forEachIndexed { index, resHotDeal ->
            if (index < 6) {
                toons.add(resHotDeal)
            }
        }

        setAdapterHomeHotDeal(toons)
    }

    fun setFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    fun setVisibleInfoBtn(visibility: Boolean) {
        binding.infoButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }
    
    fun setVisibleMoreBtn(visibility: Boolean) {
        binding.moreButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }


    /**
     * A positive iconRes shows the icon and loads that drawable into it; 0 or a negative value
     * hides the icon. Title and subtitle are assigned even when null, which clears them.
     */
    fun setDealInfo(iconRes : Int , title : String? , subtitle : String?) {

        binding.title.text = title
        binding.subtitle.text = subtitle

        if (iconRes > 0){
            binding.icon.visibility = View.VISIBLE
            // Loads a local drawable through Glide with disk caching turned off.
            Glide.with(mContext)
                .asDrawable()
                .load(ContextCompat.getDrawable(mContext, iconRes))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(binding.icon)
        }
        else{
            binding.icon.visibility = View.GONE
        }

    }
}
