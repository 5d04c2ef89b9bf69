package app.ui.listener

import android.view.MotionEvent
import android.view.View
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeRankingLoopView

/**
 * 랭킹 ViewPager 터치 핸들러.
 * 터치 중에는 부모 뷰가 터치 이벤트를 가로채지 않도록 하고, 이벤트는 소비하지 않는다.
 */
class RankingTouchListener(val rankingView: HomeRankingLoopView) : View.OnTouchListener {

    /**
     * Stops the parent from intercepting this gesture. Returning false lets the pager still handle
     * the touch.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val loopView = rankingView
        loopView.binding!!.vpRanking.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
