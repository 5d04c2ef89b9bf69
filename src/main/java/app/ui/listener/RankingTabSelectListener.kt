/*
 * Tab listener bound to one position; on click it passes the ranking view's tab at that index to
 * the view's own tab click handler.
 */
package app.ui.listener

import com.solsaza.zzamtoon_n.view.common.MainRankingTabCustom
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeRankingLoopView

class RankingTabSelectListener(val rankingView: HomeRankingLoopView, val index: Int) : MainRankingTabCustom.TabClickListener {

    override fun onTabClick() {
        rankingView.onRankingTabClick(rankingView.mRankingTabs[index])
    }
}
