/*
 * Keeps a looping ViewPager2 of webtoons in step. webtoons is the real list, and allWebtoons is
 * the padded list with one extra page at each end. Selecting a padding page records the matching
 * real page, and once scrolling settles the pager jumps there without animation. Every selection
 * also updates the owner's currentPage and lights the matching indicator.
 */
package ui.tag

import androidx.viewpager2.widget.ViewPager2

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicatorNewToon

/**
 * ## 무한 스크롤 ViewPager 페이지 전환 처리
 */
class PageChangeListener(
    val toon: InfiniteBannerWithIndicatorNewToon,
    val webtoons: ArrayList<ResWebtoon>,
    val allWebtoons: List<ResWebtoon>
): ViewPager2.OnPageChangeCallback() {

    /**
     * -1 means no jump is pending.
     */
    var currentPosition: Int = -1

    override fun onPageScrollStateChanged(state: Int) {
        // 스크롤이 멈추면 가상 페이지에서 대응하는 실제 페이지로 이동
        if (state == ViewPager2.SCROLL_STATE_IDLE && currentPosition >= 0) {
            val bin = toon.binding

            (bin.viewPager as ViewPager2).setCurrentItem(currentPosition, false)
            currentPosition = -1

            return
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        toon.currentPage = position
        if(position == 0) toon.currentPage = (webtoons.size)
        else if (position == (webtoons.size + 1)) toon.currentPage = 1

        // Example with 3 webtoons: position 0 records 3, and position 4 records 1.
        if(position == 0) currentPosition = webtoons.size
        else if (position == (webtoons.size + 1)) currentPosition = 1

        // Same example: 0 lights dot 2, the last padded page lights dot 0 and others light
        // position minus 1; this matches only if allWebtoons is two longer than webtoons.
        val indicatorIndex = when(position)
        {
            0 -> (webtoons.size - 1)

            (allWebtoons.size - 1) -> 0

            else -> position - 1
        }

        val items = toon.indicators

        for (index in 0 until items.size) items[index].setOn(index == indicatorIndex)
    }
}
