/*
 * Keeps a looping ranking pager in step with its tabs. Each selected page is stored as the current
 * page and its tab is highlighted. When scrolling settles on one of the two end pages, the pager
 * jumps without animation to the matching inner page.
 */
package app.ui.listener

import androidx.core.util.size
import androidx.viewpager.widget.ViewPager
import app.di.AppLogger
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeRankingLoopView

class RankingPageChangeListener(val rankingView: HomeRankingLoopView) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        /* no-op */
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // With n ranking pages, pages 1 to n are the inner ones. Settling on page 0 jumps to
            // n, and settling on n+1 jumps to 1; with 3 pages, 0 becomes 3 and 4 becomes 1.
            if (rankingView.currentPage == 0) {
                rankingView.binding!!.vpRanking.setCurrentItem(rankingView.dividedWholeRanking.size, false)
                rankingView.currentPage = rankingView.dividedWholeRanking.size
            } else if (rankingView.currentPage == rankingView.dividedWholeRanking.size + 1) {
                rankingView.binding!!.vpRanking.setCurrentItem(1, false)
                rankingView.currentPage = 1
            }

            // 페이지의 스크롤 상태가 Idle일 때
            rankingView.tabIndexByPage!![rankingView.currentPage]
            // tabIndexByPage must be set and hold an entry for the current page; it gives the tab
            // index to highlight.
            rankingView.selectTab(rankingView.tabIndexByPage!![rankingView.currentPage])
        }
    }

    override fun onPageSelected(position: Int) {
        AppLogger.verbose("onPageSelected :: position :: $position")
        rankingView.currentPage = position
        rankingView.selectTab(rankingView.tabIndexByPage!![rankingView.currentPage])
    }
}
