/*
 * A ViewPager for the main banner that pages with a fixed 300 ms decelerating scroll and takes one
 * cached height. The constructor puts a FixedDurationScroller into the pager's private scroller
 * field by reflection. onMeasure works out the height from the children minus a margin, halving it
 * in foldable vertical flat mode as read from shared preferences. It then measures the pager at
 * exactly that cached height.
 */
package com.solsaza.zzamtoon_n.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.solsaza.zzamtoon_n.R
import app.di.AppLogger
import app.di.ViewUtils

class DynamicViewPagerForMainBanner : ViewPager {
    // 최대 높이 값을 가지고 있는 변수 mMaximumHeight
    private var mMaximumHeight = 0

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // ViewPager 내부 스크롤러를 고정 시간 스크롤러로 교체
        try {
            // If the private field is missing or cannot be set, the exception is printed and the
            // pager keeps its own scroller and timing.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val customScroller = FixedDurationScroller(context, DecelerateInterpolator())
            customScroller.scrollDuration = 300
            mScroller[this] = customScroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        AppLogger.e("DynamicViewPagerForMainBanner")
    }

    // onMeasure 메서드 재정의
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is worked out only while nothing is cached and only under AT_MOST or
        // UNSPECIFIED; under EXACTLY with nothing cached, the final call measures the pager at
        // height 0.
        if (mMaximumHeight < 1) {
            val modeHeightMeasureSpec = MeasureSpec.getMode(heightMeasureSpec)
            if (modeHeightMeasureSpec == MeasureSpec.AT_MOST || modeHeightMeasureSpec == MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                val childCount = childCount
                var heightValue = 0
                for (counterChild in 0 until childCount) {
                    val child = getChildAt(counterChild)
                    // Each child is measured with an unbounded height to get its natural height.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    var childHeight = child.measuredHeight
                    // The comparison uses the unhalved height against the stored, reduced value. A
                    // 500 px child with a 72 px margin stores 428; a later 450 px child still
                    // exceeds 428 and stores 378.
                    if (childHeight > heightValue) {
                        val prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                        val isFlatMode = prefs.getBoolean("is_foldable_flat_mode", false)
                        val foldOrientation = prefs.getString("fold_orientation", "")
                        val margin: Int
                        // 폴더블 세로 펼침 상태에서는 절반 높이를 기준으로 계산
                        if (isFlatMode && foldOrientation == "VERTICAL") {
                            childHeight /= 2
                            margin = ViewUtils.getDimenPx(context, R.dimen.dimens_72_fold)
                        } else {
                            margin = ViewUtils.getDimenPx(context, R.dimen.dimens_72)
                        }
                        // If the margin is larger than the child's height, the result is below 1,
                        // so the value is worked out again on the next measure.
                        heightValue = childHeight - margin
                        mMaximumHeight = heightValue
                    }
                }
            }
        }
        // Whatever happened above, the pager is measured with an EXACTLY spec of the cached
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaximumHeight, MeasureSpec.EXACTLY))
    }

    inner class FixedDurationScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
        var scrollDuration = 0

        /**
         * Every page scroll lasts scrollDuration, which the constructor sets to 300 ms; if left at
         * its default of 0, scrolls would jump at once.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Ignore the requested duration, use our own
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }
}
