/*
 * Shows ranking lists as a swipeable pager with three header tabs, splitting each ranking into
 * pages of five items. setRankingData fills dividedWholeRanking with pages keyed 0..n-1 across all
 * tabs in order. It also records each tab's page count in mTabs and which tab owns each pager
 * position in tabIndexByPage, then installs RankingPagerAdapter. The adapter adds one position
 * before and one after the real pages and maps them to the last and first page, so the list
 * appears to wrap; pager position p shows page key p-1. setRankingData must run before
 * onRankingTabClick, which reads mTabs.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import androidx.core.content.ContextCompat
import app.di.AppLogger
import app.di.AppPreferences
import app.di.ViewUtils
import app.binding.MainRankingBinding
import app.dispatch.RankingPageFragment
import app.dispatch.SearchWebtoonCallback
import app.ui.listener.DialogClickListener
import app.ui.listener.RankingTouchListener
import app.ui.listener.RankingTabSelectListener
import app.ui.listener.RankingPageChangeListener
import views.ViewFinder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Best
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.common.DynamicViewPager
import com.solsaza.zzamtoon_n.view.common.MainRankingTabCustom

class HomeRankingLoopView : RelativeLayout {

    lateinit var appPref: AppPreferences

    private var fragmentManager: FragmentManager? = null

    private lateinit var mContext: Context

    lateinit var binding: MainRankingBinding

    /**
     * The three header tabs in display order; setRankingData indexes them by ranking position, so
     * it accepts at most three rankings.
     */
    lateinit var mRankingTabs: Array<MainRankingTabCustom>

    private var rankingListener: SearchWebtoonCallback? = null

    /**
     * Maps pager position (page key + 1) to the index of the tab that owns that page; the two
     * wrap-around positions have no entry.
     */
    lateinit var tabIndexByPage: SparseIntArray

    /**
     * Page count per tab, set by setRankingData; onRankingTabClick sums its leading entries to
     * find a tab's first page.
     */
    private lateinit var mTabs: IntArray
    /**
     * Pages of at most five ResWebtoon each, keyed consecutively from 0 across all tabs; the pager
     * adapter reads it on every getItem call.
     */
    val dividedWholeRanking = SparseArray<ArrayList<ResWebtoon>>()

    private var currentTab = 1

    /** The pager position last selected, wrap-around pages included. */
    var currentPage = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        appPref = AppPreferences(context)

        mContext = context

        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.layout_home_ranking_loop, this, false)
        addView(view)

        // Fails the same way a generated view binding does when a child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val icon = ViewFinder.findChildViewById(R.id.home_ranking_icon, view) as ImageView? ?: missingView(R.id.home_ranking_icon)
        ViewFinder.findChildViewById(R.id.home_ranking_header, view) as ConstraintLayout? ?: missingView(R.id.home_ranking_header)
        val tab01 = ViewFinder.findChildViewById(R.id.home_ranking_tab_01, view) as MainRankingTabCustom? ?: missingView(R.id.home_ranking_tab_01)
        val tab02 = ViewFinder.findChildViewById(R.id.home_ranking_tab_02, view) as MainRankingTabCustom? ?: missingView(R.id.home_ranking_tab_02)
        val tab03 = ViewFinder.findChildViewById(R.id.home_ranking_tab_03, view) as MainRankingTabCustom? ?: missingView(R.id.home_ranking_tab_03)
        val title = ViewFinder.findChildViewById(R.id.home_ranking_title, view) as TextView? ?: missingView(R.id.home_ranking_title)
        val pager = ViewFinder.findChildViewById(R.id.home_ranking_pager, view) as DynamicViewPager? ?: missingView(R.id.home_ranking_pager)
        view as RelativeLayout

        binding = MainRankingBinding(icon, tab01, tab02, tab03, title, pager)

        // Kept as an array so tabs can be addressed by ranking index in setRankingData and
        // selectTab.
        mRankingTabs = arrayOf(tab01, tab02, tab03)


        for (i in 0 until mRankingTabs.size) {
            mRankingTabs[i].setOnClickListener(DialogClickListener(this, 0))
        }

        val margin = ViewUtils.dimenToPx(mContext, R.dimen.home_ranking_item_margin)

        binding.vpRanking.setOnTouchListener(RankingTouchListener(this))

        val marginPage =
            resources.getDimension(R.dimen.home_ranking_page_margin)
        val marginPageBlock =
            resources.getDimension(R.dimen.home_ranking_page_margin_block)
        val paddingLeft = ViewUtils.dimenToPx(mContext, R.dimen.home_ranking_page_padding)

        // With clipping to padding off, content can draw into the pager's right padding.
        binding.vpRanking.clipToPadding = false

        // fold flag
        val isFoldableFlatMode = appPref.preferences.getBoolean("is_foldable_flat_mode", false)
        val foldOrientation = appPref.preferences.getString("fold_orientation", "")

        AppLogger.debug("### foldableFlatMode :: $isFoldableFlatMode | foldOrientation :: $foldOrientation")

        // In foldable flat mode with VERTICAL orientation, the right padding is half the stored
        // screen width, so a stored 1800 gives 900 px; a missing width gives 0 padding.
        if(isFoldableFlatMode && foldOrientation != null && foldOrientation == "VERTICAL"){
            val sharedPrefs = context.getSharedPreferences(context.getString(R.string.screen_pref), Context.MODE_PRIVATE)
            val screenWidth = sharedPrefs.getInt("screen_width", 0) / 2

            binding.vpRanking.setPadding(
                0,
                0,
                screenWidth,
                0
            )
        }else{
            // Otherwise the right padding comes from the home_ranking_page_padding dimension.
            binding.vpRanking.setPadding(
                0,
                0,
                paddingLeft,
                0
            )
        }

        binding.vpRanking.overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * Exactly one tab ends up selected when idx is in 0..2; any other idx deselects all three.
     */
    fun selectTab(idx: Int) {
        for (i in mRankingTabs.indices)
            mRankingTabs[i].setSelected(i==idx)
    }

    fun onRankingTabClick(v: View) {
        // The target is the pager position of the tab's first page, which is its page key plus one
        // for the leading extra position. With mTabs = [4, 3, 2], tab_02 gives 5 and tab_03 gives
        // 8; any other view goes to position 1.
        val pos = when (v.id) {
            R.id.tab_02 -> mTabs[0] + 1
            R.id.tab_03 -> mTabs[0] + mTabs[1] + 1
            else -> DEFAULT_POSITION + 1
        }

        AppLogger.verbose("onClickRankingTab :: pos :: $pos")

        binding.vpRanking.setCurrentItem(pos, true)
    }

    /**
     * Behavior flag 1 lets only the current page's fragment reach the resumed state.
     */
    internal inner class RankingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

        override fun getCount(): Int {
            // dummy 추가하고 나서
            return dividedWholeRanking.size() + 2
        }

        /**
         * With 9 pages the count is 11. Position 0 shows page 8, positions 1..9 show pages 0..8,
         * and position 10 shows page 0, so each end holds a copy of the page at the opposite end.
         */
        override fun getItem(position: Int): Fragment {


            var pos = position - 1 // dummy 추가 앞 -1

            if (pos < 0)
                pos = dividedWholeRanking.size() - 1
            else if(pos > dividedWholeRanking.size() - 1)
                pos = DEFAULT_POSITION

            val rs = dividedWholeRanking[pos]

            // Each fragment receives its page through its arguments bundle, along with the shared
            // callback.
            val fragment = RankingPageFragment()
            val args = Bundle().apply {
                putParcelableArrayList("extra_ranking_data", rs)
            }
            fragment.arguments = args
            fragment.rankingListener = rankingListener

            return fragment
        }

        /**
         * Left empty so fragment state saved by the adapter is never restored, and every page is
         * rebuilt through getItem.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    }

    fun setRankingData(fm: FragmentManager?, rank: ArrayList<Best>, callback: SearchWebtoonCallback?) {
        // Clearing and notifying first makes any adapter already attached drop its old pages
        // before the new data is built.
        dividedWholeRanking.clear()
        binding.vpRanking.adapter?.notifyDataSetChanged()

        // A case-insensitive "Y" in the display preference picks the adult icon; any other value
        // picks the regular one.
        if (appPref.display.equals("Y", true))
            Glide.with(mContext)
                .asDrawable()
                .load(ContextCompat.getDrawable(mContext, R.drawable.ic_home_ranking_adult))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(binding.icon)
        else
            Glide.with(mContext)
                .asDrawable()
                .load(ContextCompat.getDrawable(mContext, R.drawable.ic_home_ranking))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(binding.icon)

        fragmentManager = fm

        val LENGTH_OF_PAGE = 5

        this.rankingListener = callback

        tabIndexByPage = SparseIntArray()
        
        // Sized by the number of rankings; more than three rankings fails at mRankingTabs[i],
        // which holds only three tabs.
        mTabs = IntArray(rank.size)

        // Each tab's list is split into pages of LENGTH_OF_PAGE items; pages are keyed consecutively across tabs
        var idxKey = 0
        rank.forEachIndexed { i, it ->
            val title = it.title
            val rankSize = it.data?.size ?: 0
            mRankingTabs[i].setTabText(it.title)
            mRankingTabs[i].position = i+1
            mRankingTabs[i].tabClickListener = RankingTabSelectListener(this, i)
            var pageLength : Int
            // Ceiling division: 12 items give 3 pages, 10 give 2, and 0 or missing data give 0
            // pages, so the loop below adds nothing for that tab.
            pageLength = if (rankSize % LENGTH_OF_PAGE == 0) rankSize / LENGTH_OF_PAGE
            else rankSize / LENGTH_OF_PAGE + 1

            mTabs[i] = pageLength

            AppLogger.debug("title :: $title / pageLength :: $pageLength")

            // Keys run on from the previous tab, so tab 1's pages follow tab 0's without gaps.
            // tabIndexByPage is keyed by idxKey+1 to match pager positions, which include the leading
            // extra page.
            for(j in 0 until pageLength) {
                // Page j covers items from j*5 up to, but not including, min(size, (j+1)*5); for
                // 12 items, page 2 holds items 10..11. The !! cannot trip because pageLength is 0
                // when data is null.
                val from = Math.max(0, j * LENGTH_OF_PAGE)
                val to = Math.min(it.data?.size ?: 0, (j+1) * LENGTH_OF_PAGE)
                val subList = it.data?.subList(from, to)!!
                dividedWholeRanking.put(idxKey, ArrayList(subList))
                AppLogger.verbose(" start ::: >> idxKey :: ${idxKey} ::: >>>> ${dividedWholeRanking[idxKey]!![0].title} | subList.size() :: ${subList.size}")
                tabIndexByPage.put(idxKey+1,i)
                AppLogger.debug(" :: (idxKey + 1) :: ${idxKey+1} | i :: $i | dividedWholeRanking.size() :: ${dividedWholeRanking.size()}")
                idxKey++

            }
        }

        // With no pages at all, the pager is hidden and no new adapter is installed.
        if (dividedWholeRanking.size() != 0) {
            binding.vpRanking.visibility = View.VISIBLE
        } else {
            binding.vpRanking.visibility = View.GONE
            return
        }

        // fm must be non-null once any page exists, or this throws.
        val mAdapter = RankingPagerAdapter(fragmentManager!!)
        binding.vpRanking.adapter = mAdapter
        // Position 1 is the first real page; moving there without animation skips past the leading
        // extra position.
        binding.vpRanking.setCurrentItem(DEFAULT_POSITION+1, false)
        selectTab(0)
        // Registered after the initial jump to position 1, so this call's listener does not
        // receive that jump.
        binding.vpRanking.addOnPageChangeListener(RankingPageChangeListener(this))

    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    companion object {
        /**
         * Static wrapper so code holding only the view reference can call selectTab.
         */
        @JvmStatic
        fun selectTab(hRankingView: HomeRankingLoopView, index: Int) {
            hRankingView.selectTab(index)
        }
        const val DEFAULT_POSITION = 0
    }

}
