/*
 * Keeps a looping ViewPager2 banner consistent when its edge pages are reached. Pages 0 and
 * items.size + 1 are treated as copies at the ends. Selecting one stores the matching real page in
 * transform.currentPage and pendingPosition, and once scrolling is idle the pager jumps there
 * without animation. Every selection also restarts auto scroll and lights one indicator.
 */
package ui.tag

import androidx.viewpager2.widget.ViewPager2
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicatorPageTransform

class InfiniteBannerPageChangeListener(
    private val transform: InfiniteBannerWithIndicatorPageTransform,
    private val items: ArrayList<String>,
    private val sourceList: List<String>
) : ViewPager2.OnPageChangeCallback() {

    private var pendingPosition = -1

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // 타이머 중지 후 다시 시작 및 state 저장
        transform.stopAutoScroll()
        transform.currentPage = position
        
        // Example with 3 items: page 0 maps to 3 and page 4 maps to 1, while pages 1 to 3 keep
        // their own number.
        if (position == 0) {
            transform.currentPage = items.size
        } else if (position == items.size + 1) {
            transform.currentPage = 1
        }

        if (!transform.isAutoPlaying) {
            transform.startAutoScroll()
        }
        if (position == 0) {
            pendingPosition = items.size
        } else if (position == items.size + 1) {
            pendingPosition = 1
        }
        // Indicator index: page 0 lights the last indicator, page sourceList.size - 1 lights the
        // first, and any other page lights position - 1.
        val rawIdx =
            if (position == 0) {
                items.size - 1
            } else if (position == sourceList.size - 1) {
                0
            } else {
                position - 1
            }
        for (i in 0 until transform.indicators.size) {
            transform.indicators[i].setOn(i == rawIdx)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Waiting for idle lets the slide onto the edge copy finish first. The jump's own
        // selection lands on a real page, so pendingPosition stays -1 and no further jump follows.
        if (state == ViewPager2.SCROLL_STATE_IDLE && pendingPosition >= 0) {
            transform.binding.viewPager.setCurrentItem(pendingPosition, false)
            pendingPosition = -1
        }
    }
}
