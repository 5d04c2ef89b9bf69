/*
 * Runs an auto-sliding, looping banner pager with one dot indicator per banner and reports
 * exposure tracking URLs as pages are selected. setBanners rotates the list so the last banner
 * comes first, and the adapter adds one extra page at each end; the constructor's currentPosition
 * of 1 puts the pager on the first real banner. When scrolling settles on either extra page,
 * onPageScrollStateChanged moves the position to the matching real page and fixes the indicators.
 * A main-thread handler posts mMoveNext every 3000 ms while there are at least two banners;
 * touches pause it and detaching from the window clears it.
 */
package com.solsaza.zzamtoon_n.view.common

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import ui.tag.IndicatorView
import ui.tag.LoopEndRunnable
import ui.tag.LoopStartRunnable
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Popup
import app.binding.MainBannerBinding
import app.dispatch.BannerFragment
import app.di.AppLogger
import app.di.ViewUtils
import views.ViewFinder

class InfiniteBannerWithIndicator : RelativeLayout, ViewPager.OnPageChangeListener {

    companion object {
        val DEFAULT_INDEX =  0
    }

    val binding: MainBannerBinding
    /**
     * Both getters cast the binding fields again on every access.
     */
    private val bannerItems get() = binding.items as LinearLayout
    private val bannerPager get() = binding.pager as DynamicViewPagerForMainBanner
    /**
     * A pager position, not a banner index: real banners sit at 1 to size, and 0 and size + 1 are
     * the extra end pages.
     */
    private var currentPosition = 0
    /**
     * Holds the rotated list from setBanners, so for positions below size, index i is the banner
     * shown on pager position i.
     */
    private var bannerList: ArrayList<Popup>? = null
    private var pagerAdapter: BannerPagerAdapter?

    // Handler used to schedule the auto-sliding
    private var handler : Handler? = null

    // indicator views, one per banner
    private lateinit var mIndicators: Array<IndicatorView?>

    private var listener: OnBannerExposureListener? = null
    private var clickListener: OnBannerClickListener? = null

    /**
     * Stays -1 until the first onPageScrolled call, so that first call cannot set a direction.
     */
    private var lastPosition = -1
    /**
     * True when the latest scroll went to a lower position; only the exposure log reads it, to
     * pick the neighbouring banner.
     */
    private var movingBackward = false


    interface OnBannerClickListener {
        fun onBannerClick(popup: Popup?)
    }


    /**
     * When a banner becomes visible on the screen
     */
    interface OnBannerExposureListener {
        fun onBannerExposed(list : ArrayList<String>)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, DEFAULT_INDEX) {
        pagerAdapter = null

        val view = LayoutInflater.from(context).inflate(R.layout.main_banner, this, false)
        addView(view)
        val items = ViewFinder.findChildView(R.id.items, view) as LinearLayout?
        val pager = ViewFinder.findChildView(R.id.pager, view) as DynamicViewPagerForMainBanner?

        if (items != null && pager != null) {
            binding = MainBannerBinding(
                items, pager
            )

            items.setVisibility(VISIBLE)
            bannerPager.setOverScrollMode(OVER_SCROLL_NEVER)
            bannerPager.addOnPageChangeListener(this)
            // A touch holds the auto-slide until the finger is lifted.
            bannerPager.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> stopAutoScroll()
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoScroll()
                }
                // Returning false leaves the event to the pager, so swiping still works while the
                // timer is paused.
                false
            }

            val screenPref: SharedPreferences =
                context.getSharedPreferences(context.getString(R.string.screen_pref), Context.MODE_PRIVATE)
            val isFlatFold = screenPref.getBoolean("is_foldable_flat_mode", false)
            val orientation = screenPref.getString("fold_orientation", "")
            val initLeft = ViewUtils.getDimen(context, R.dimen.dp_28)
            val initTop = ViewUtils.getDimen(context, R.dimen.dp_12)

            // With clipToPadding off, neighbouring pages are drawn inside the padding instead of
            // being cut off at it.
            bannerPager.setClipToPadding(false)
            // In flat VERTICAL fold mode the right padding is half the saved screen width
            if (isFlatFold && orientation == "VERTICAL") {
                // Example: a saved screen_width of 1800 gives a right padding of 900, and with no
                // saved width the padding is 0.
                val pageMargin = context.getSharedPreferences(
                    context.getString(R.string.screen_pref),
                    Context.MODE_PRIVATE
                ).getInt("screen_width", 0) / 2

                AppLogger.debug("### pageMargin :: $pageMargin")

                bannerPager.setPadding(initLeft, initTop, pageMargin, 0) // left, top, right, bottom
            } else {
                bannerPager.setPadding(initLeft, initTop, initLeft, 0)
            }

        } else {
            // Throw an exception that indicates which view is missing
            val name = view   .resources.getResourceName(
                if (items == null) R.id.items else R.id.pager
            )
            throw NullPointerException("Missing required view with ID: $name")
        }

        // Starts on position 1, the first real banner; setBanners does not reset it, so a later
        // call keeps the current position.
        currentPosition = 1
    }

    private fun setIndicator(bannerList: ArrayList<Popup>) {

        // The array is replaced on each call and sized to the banner count; the indicator row is
        // hidden when there are fewer than two banners.
        this.mIndicators = arrayOfNulls<IndicatorView>(bannerList.size)
        bannerItems.removeAllViews()
        if (bannerList.size < 2) {
            bannerItems.setVisibility(INVISIBLE)
        } else {
            bannerItems.setVisibility(VISIBLE)
        }
        var i = 0
        val size = bannerList.size
        while (i < size) {
            val indicatorView = IndicatorView(getContext())
            val layoutInflater =
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            indicatorView.addView(
                layoutInflater.inflate(
                    R.layout.view_indicator,
                    indicatorView,
                    false
                )
            )
            indicatorView.imageView = indicatorView.findViewById(R.id.indicator)
            mIndicators[i] = indicatorView
            bannerItems.addView(indicatorView)
            i++
        }
        // Selects the indicator for the current pager position; position 0 has no match here, so
        // every indicator stays unselected.
        if (currentPosition > 0) {
            val indexToSelect = currentPosition - 1
            if (indexToSelect < mIndicators.size) {
                mIndicators[indexToSelect]!!.setSelected(true)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        AppLogger.info("addOnPageChangeListener onPageScrolled $position $positionOffset $positionOffsetPixels")

        // remember the scroll direction for the exposure log
        if (lastPosition >= 0) {
            movingBackward = position < lastPosition
        }
        lastPosition = position
    }

    /**
     * When the 'ViewPager' to detect the slide actions.
     *
     * @param position The current position of the pager
     */
    override fun onPageSelected(position: Int) {
        AppLogger.info("addOnPageChangeListener onPageSelected $position")

        // Remove any callbacks for our `mMoveNext` runnable if we have any.
        if (bannerList?.size ?: 0 > 1) {
            handler?.removeCallbacks(mMoveNext)
        }
        currentPosition = position
        if (bannerList?.size ?: 0 > 1) {
            handler?.postDelayed(mMoveNext, 3000)
        }
        // Our current position can be [0...count+1], so our indicator has some
        // additional logic to treat the "first" and "last" items as the same item.
        var indexToSelect = position - 1
        // if position is out of the indicator range, wrap around to the first or last indicator
        if (indexToSelect >= mIndicators.size) {
            indexToSelect = 0
        } else if (indexToSelect < 0) {
            indexToSelect = mIndicators.size - 1
        }
        for (i in mIndicators.indices) {
            mIndicators[i]!!.setSelected(i == indexToSelect)
        }

        // 베너 노출로그
        if (bannerList?.size ?: 0 == 0) return

        var screenPref: SharedPreferences =
            context!!.getSharedPreferences(context!!.getString(R.string.screen_pref), Context.MODE_PRIVATE)
        var isFlatFold = screenPref.getBoolean("is_foldable_flat_mode", false)
        var isVerticalFold: Boolean = false
        // The neighbouring URL is added only in flat fold mode with VERTICAL orientation, the same
        // condition that widens the right padding in the constructor.
        if (isFlatFold) {
            screenPref =
                context!!.getSharedPreferences(context!!.getString(R.string.screen_pref), Context.MODE_PRIVATE)
            val orientation = screenPref.getString("fold_orientation", "")
            isVerticalFold = orientation == "VERTICAL"
        }
        val trackingUrlList = ArrayList<String>()
        if (listener != null) {

            // Example with the rotated list [C, A, B]: position 1 reads A, and position 3 falls
            // back to index 0, which holds C, the banner shown on page 3.
            val targetIndex     = if (position <= bannerList!!.size - 1) { position } else { 0 };
            val exposureTracker = bannerList?.get(targetIndex)?.exposure_tracking_url;

            var exposureTracker2: String? = ""
            // Nothing is reported when the current banner has no tracking URL, even if its
            // neighbour has one.
            if (!exposureTracker.isNullOrBlank()) {
                trackingUrlList.add("$exposureTracker")

                if(isVerticalFold) {
                    var targetIndex2 = targetIndex

                    if (movingBackward) {
                        // 이전 인덱스, 마지막에서 첫 번째로 이동 시 마지막 인덱스로 이동
                        targetIndex2 = targetIndex2 - 1;
                        // Example with 3 banners: index 0 steps back to -1, becomes 3, then 2, so
                        // the last banner's URL is taken.
                        if(targetIndex2 < 0) {
                            targetIndex2 = bannerList?.size!!
                        }
                        if(targetIndex2 == bannerList?.size!!) {
                            targetIndex2 = bannerList?.size!! - 1;
                        }

                        exposureTracker2 = bannerList?.get(targetIndex2)?.exposure_tracking_url;
                        trackingUrlList.add("$exposureTracker2")

                    } else {
                        // 다음 인덱스, 마지막을 넘으면 첫 번째 인덱스로 이동
                        targetIndex2 = targetIndex2 + 1;
                        if(targetIndex2 > bannerList?.size!!-1) {
                            targetIndex2 = 0;
                        }

                        exposureTracker2 = bannerList?.get(targetIndex2)?.exposure_tracking_url;
                        trackingUrlList.add("$exposureTracker2")

                    }

                }
                // The list carries one URL, or two in vertical fold mode.
                listener?.onBannerExposed(trackingUrlList)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        AppLogger.info("addOnPageChangeListener onPageScrollStateChanged $state")

        // Acts only once scrolling has settled, and only on the two extra end pages.
        if (state == ViewPager.SCROLL_STATE_IDLE && bannerList != null) {
            val realCount = bannerList!!.size
            // infinite scroll
            if (currentPosition == 0) {
                // Example with 3 banners: settling on page 0, the copy of the last banner, selects
                // indicator 2 and sets currentPosition to 3, the real page of that banner.
                bannerPager.post(LoopEndRunnable(this, realCount))
                var index = 0
                for (imageView in mIndicators) {
                    imageView?.setSelected(index == realCount - 1)
                    index++
                }
                currentPosition = realCount
            } else if (currentPosition == realCount + 1) {
                // Settling on page realCount + 1, the copy of the first banner, selects indicator
                // 0 and sets currentPosition back to 1.
                bannerPager.post(LoopStartRunnable(this))
                var index = 0
                for (imageView in mIndicators) {
                    imageView?.setSelected(index == 0)
                    index++
                }
                currentPosition = 1
            }
        }
    }

    /**
     * Built lazily so that one instance is both posted and removed; it moves one page past
     * currentPosition with animation, and onPageSelected posts it again.
     */
    private val mMoveNext: Runnable by lazy { Runnable { bannerPager.setCurrentItem(currentPosition + 1, true) } }

    /**
     * Every method dereferences bannerList with !!, so the list must be set before the pager uses
     * this adapter.
     */
    inner class BannerPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            // The list is wrapped in two extra pages: 3 banners give 5 pages, and an empty list
            // gives none.
            return if (bannerList!!.isEmpty()) 0 else bannerList!!.size + 2
        }

        override fun getItem(position: Int): Fragment {
            // Example with the rotated list [C, A, B]: positions 0 to 4 map to indices 0, 1, 2, 0,
            // 1 and show C, A, B, C, A.
            val index = position % bannerList!!.size
            val data = bannerList!![index]

            // Reads clickListener at click time, so a listener set after the pages were built
            // still receives clicks.
            val bannerClickListener = object : OnBannerClickListener {
                override fun onBannerClick(data: Popup?) {
                    if (clickListener != null) {
                        clickListener!!.onBannerClick(data)
                    }
                }
            }

            return BannerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("extra_main_banner", data)
                }
                bannerListener = bannerClickListener
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager drop and rebuild every page when the data set changes.
            return POSITION_NONE
        }

        /**
         * Left empty, so saved fragment state is never restored into the adapter.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    }

    /**
     * Set the banner list, and create the pager adapter
     *
     * @param list Popup ArrayList
     */

    public fun setBanners(list: ArrayList<Popup>?, fm: FragmentManager?) {
        // Detaches the old pages before bannerList is replaced.
        bannerPager.setAdapter(null)
        val newList = ArrayList<Popup>()
        if (list != null) {
            for (i in 0 until list.size) {
                // Rotates right by one: [A, B, C] becomes [C, A, B], which the adapter's modulo
                // mapping needs so that page 1 shows A.
                if (i == 0) {
                    newList.add(i, list.get(list.size - 1))
                } else {
                    newList.add(i, list.get(i - 1))
                }
            }
        }
        bannerList = newList
        // Without a FragmentManager the adapter is null and the pager shows no pages, though the
        // indicators are still built.
        pagerAdapter = if (fm != null) BannerPagerAdapter(fm) else null
        setIndicator(newList)

        // Once laid out, the pager gets the new pages, starts on the first real banner and slides on.
        bannerPager.post {
            bannerPager.adapter = pagerAdapter
            bannerPager.setCurrentItem(currentPosition, false)
            startAutoScroll()
        }

    }

    fun startAutoScroll() {
        // Clearing first leaves at most one pending mMoveNext, so repeated calls do not speed up
        // the sliding.
        stopAutoScroll()
        if (handler == null) {
            // Created on first use; after detaching it is null again, and the next call makes a
            // new one.
            handler = Handler(Looper.getMainLooper())
        }
        if (bannerList?.size ?: 0 > 1) {
            handler?.postDelayed(mMoveNext, 3000)
        }
    }

    fun stopAutoScroll() {
        // With one banner or none, nothing is ever posted, so there is nothing to remove.
        if (bannerList?.size ?: 0 > 1) {
            handler?.removeCallbacks(mMoveNext)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
        // Dropping the handler also stops onPageSelected from posting until startAutoScroll runs
        // again.
        handler = null
    }

    fun setActivity(activity: Activity?) {
        // Reads the display size only to log it; with a null activity both values stay 0.
        var x = 0
        var y = 0
        val displayMetrics = activity?.resources?.displayMetrics
        if (displayMetrics != null) {
            x = displayMetrics.widthPixels
            y = displayMetrics.heightPixels
        }

        AppLogger.debug("## setActivity :: x :: $x | y :: $y")
    }

    fun setOnBannerClickListener(listener: OnBannerClickListener?) {
        clickListener = listener
    }

    fun setOnBannerExposureListener(listener: OnBannerExposureListener?) {
        this.listener = listener
    }
}
