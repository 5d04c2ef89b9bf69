package ad.callbacks

import android.view.View
import app.dialog.FreeCoinDialog
import com.tnkfactory.ad.AdListViewImpl
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import app.ranking.RankingFragment

/**
 * Click listener shared by several screens.
 *
 * [index] selects which target handles the click and how.
 */
class AdClickListener(val target: Any, val index: Int) : View.OnClickListener {
    /**
     * Index 0 to 2 pick a handler; every other value dismisses a FreeCoinDialog, so the target
     * must be one.
     */
    override fun onClick(view: View?) {
        when (index) {
            0 -> AdListViewImpl.c(target as AdListViewImpl, view)
            1 -> (target as RankingFragment).onAgeSelected(view!!)
            2 -> (target as WebviewViewerActivity).onClickClose()
            else -> (target as FreeCoinDialog).dismissAllowingStateLoss()
        }
    }
}
