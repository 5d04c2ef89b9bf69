/*
 * Measures a ViewPager either as a square sized from its width or as tall as its tallest page,
 * caching that height after the first pass that measures children. At construction, reflection
 * swaps the pager's private scroller for an inner Scroller subclass that forces a fixed duration
 * on every scroll.
 */
package com.solsaza.zzamtoon_n.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

import app.di.AppLogger

class DynamicViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Tallest child height from the first measuring pass. Once it is 1 or more, every later pass
     * reuses it and children are not measured again, so pages that grow later do not enlarge the
     * pager.
     */
    private var maxChildHeight = 0

    init {
        try {
            // ViewPager 내부 스크롤러를 고정된 스크롤 시간을 쓰는 스크롤러로 교체합니다.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            // If the private mScroller field cannot be found or written, the exception is printed
            // and the pager keeps its own scroller.
            mScroller.isAccessible = true
            val scroller = FixedDurationScroller(context, DecelerateInterpolator())
            // Every page change animates in 300 ms whatever duration ViewPager requests, because
            // startScroll below substitutes this value.
            scroller.scrollDuration = 300
            mScroller[this] = scroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var showSquare = false

    fun setShowSquare(isSquare: Boolean) {
        AppLogger.verbose("## DynamicViewPager :: setShowSquare :: $isSquare")
        showSquare = isSquare
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (showSquare) {
            // Passing the width spec as the height spec makes an exact 1080 px width measure as
            // 1080 × 1080, bypassing the child-height cache.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            return
        }

        if (maxChildHeight < 1) {
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            // Children are measured only for an open height. With an EXACTLY height the loop is
            // skipped, and the cached value, still 0, becomes the exact height.
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
                // Measuring through super first lets ViewPager add its page views before the loop
                // reads childCount.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                val count = childCount
                var maxChildHeightSettled = 0
                for (i in 0 until count) {
                    val child = getChildAt(i)
                    // 각 Item을 높이 제한 없이 측정합니다.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    val h = child.measuredHeight
                    // With children of 400, 620 and 510 px, the cache ends at 620 and the pager is
                    // then measured exactly 620 px tall.
                    if (h > maxChildHeightSettled) {
                        maxChildHeightSettled = h
                        // 위에서 측정된 각 아이템의 높이 중 가장 큰 높이를 ViewPager의 높이로 설정합니다.
                        maxChildHeight = maxChildHeightSettled
                    }
                }
            }
            val heightMeasureSpecSettled = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpecSettled) // 결정된 높이로 View 크기를 측정합니다.
        } else {
            val heightMeasureSpecSettled = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpecSettled) // 결정된 높이로 View 크기를 측정합니다.
        }
    }

    inner class FixedDurationScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

        var scrollDuration: Int = 0

        /**
         * The caller's duration argument is ignored in favor of scrollDuration.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }
}
