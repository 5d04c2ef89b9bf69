package com.solsaza.zzamtoon_n.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Wraps a single scrollable child inside a ViewPager2 so the child's own scrolling wins along the
 * pager's axis while it can still move that way.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    // 가장 가까운 상위 ViewPager2 를 찾는다.
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = if (parent is View) parent as View else null
            while (v != null && v !is ViewPager2) {
                v = if (v.parent is View) v.parent as View else null
            }
            return v as? ViewPager2
        }

    init {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    }

    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // A positive finger delta scrolls content toward its start, so the sign is inverted. For
        // example, dragging right by 20 checks canScrollHorizontally(-1).
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values. With no
            // child, neither direction can scroll.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    // 부모(ViewPager2)가 실제로 롤링 가능한 방향(가로 or 세로) 기준으로만 제어한다.
    // 허용 방향이 아닌 축(반대 축)의 제스처는 부모 가로채기를 허용한다.
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val parentViewPager = parentViewPager ?: return super.onInterceptTouchEvent(e)
        // 부모 방향(orientation)에 따라 허용 축 결정
        val orientation = parentViewPager.orientation
        // 허용 축 기준 앞/뒤로 스크롤 가능한지 확인
        val canScrollBackward = canScroll(orientation, -1f)
        val canScrollForward = canScroll(orientation, 1f)
        // 양방향 모두 스크롤 불가일 경우 기본 동작
        if (!canScrollBackward && !canScrollForward) return super.onInterceptTouchEvent(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                // This blocks the pager until a move shows which axis dominates.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX
                val dy = e.y - initialY
                val isHorizontal = orientation == 0
                // ViewPager2 허용 축 방향의 이동량은 절반으로 반영
                val dxClean = abs(dx) * (if (isHorizontal) .5f else 1f)
                val dyClean = abs(dy) * (if (isHorizontal) 1f else .5f)
                val dominantByClean = if (dyClean > dxClean) 1 else 0
                // Moves within touch slop keep the pager blocked.
                if (dxClean > touchSlop || dyClean > touchSlop) {
                    if (isHorizontal == (dominantByClean == 1)) {
                        // 반대 축이 dominant 인 경우 부모 가로채기 허용
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 허용 축이 dominant 인 경우 → 롤링 가능 여부 확인
                        val behavedCanScroll = canScroll(orientation, if (isHorizontal) dx else dy)
                        // 스크롤 가능 여부에 따라 가로채기 결정
                        parent.requestDisallowInterceptTouchEvent(behavedCanScroll)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
