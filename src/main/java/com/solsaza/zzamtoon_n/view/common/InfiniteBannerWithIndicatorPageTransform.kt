/*
 * Banner with an indicator row and a ViewPager2 that can advance itself every 3 seconds on the
 * main looper. startAutoScroll creates the Handler if it is missing and posts moveNext. Each
 * advancePage run moves one page forward, wrapping to 0 after the adapter's last item, and then
 * reposts itself. The loop therefore continues until stopAutoScroll removes the pending callback.
 * SlideFadeTransformer is a nested page transformer that cancels the horizontal slide and fades
 * pages by their distance from the centre.
 */
package com.solsaza.zzamtoon_n.view.common

import com.solsaza.zzamtoon_n.R
import views.ViewFinder
import bannerbinding.PageTransformBinding
import ui.tag.BannerItem2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue

class InfiniteBannerWithIndicatorPageTransform(
    private val mContext: Context,
    attrs: AttributeSet?
) : RelativeLayout(mContext, attrs, 0, 0) {
    companion object {
        const val DEFAULT_INDEX : Int = 1
    }

    val binding: PageTransformBinding

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.banner_page_transform, this, false)
        addView(view)

        val indicator = ViewFinder.findChildViewById(R.id.banner_indicator_layout, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner_indicator_layout))
        val pager = ViewFinder.findChildViewById(R.id.banner_view_pager, view) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner_view_pager))
        binding = PageTransformBinding(indicator, pager)

        pager.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    var currentPage = DEFAULT_INDEX


    var indicators = ArrayList<BannerItem2>()

    //------------------------------------------------------------------------------------------------------------------------------------
    //AutoScroll
    @get:JvmName("getAutoScrollHandler") @set:JvmName("setAutoScrollHandler")
    var handler: Handler? = null

    /**
     * One lazily created instance is posted and removed, so removeCallbacks in stopAutoScroll
     * matches what was posted.
     */
    private val moveNext: Runnable by lazy { Runnable { advancePage() } }

    fun startAutoScroll() {
        if (handler == null)
            handler = Handler(Looper.getMainLooper())
        // Each call posts another delayed run. stopAutoScroll removes every pending run of
        // moveNext at once.
        handler?.postDelayed(moveNext, 3000L)
    }

    fun stopAutoScroll() {
        handler?.removeCallbacks(moveNext)
    }

    private fun advancePage() {
        // Example: with itemCount 5 and currentPage 4, nextPage becomes 0; any other page advances
        // by one. With no adapter the page just increases. The move is animated even on the wrap
        // back to 0.
        val adapter = (binding.viewPager as ViewPager2).adapter
        // 마지막 페이지 다음은 첫 페이지로 돌아간다
        val nextPage = if (adapter != null && currentPage == adapter.itemCount - 1) 0 else currentPage + 1
        currentPage = nextPage
        (binding.viewPager as ViewPager2).setCurrentItem(nextPage, true)

        // Reposting at the end of each run keeps the 3-second cycle going.
        handler?.postDelayed(moveNext, 3000L)
    }

    var isAutoPlaying = false
    //------------------------------------------------------------------------------------------------------------------------------------

    class SlideFadeTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {

            page.apply {
                // Shifting by -position * width cancels the pager's own offset, so every page
                // stays stacked in place and only alpha tells them apart.
                translationX = -position * width
                val pos = position.absoluteValue

                // Example: position 0.25 or -0.25 gives alpha 0.75. At ±1 or beyond, the page is
                // fully transparent.
                alpha = when{
                    position <= -1 -> 0.0f // (-Infinity,-1]
                    position >=1 -> 0.0f // [1, Infinity)
                    position == 0.0f -> 1.0f //0
                    else -> 1.0F - pos // (-1,0)and(0,1)
                }
            }
        }
    }
}
