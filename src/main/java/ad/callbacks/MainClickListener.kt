package ad.callbacks

import android.view.View
import app.dialog.EventGuideDialog
import app.ranking.RankingFragment
import com.facebook.login.widget.ToolTipPopup
import com.tnkfactory.ad.AdListViewImpl
import com.tnkfactory.ad.basic.TnkAdListCpsBasic
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

/**
 * Click listener shared by several screens.
 *
 * [index] selects which target handles the click and how.
 */
class MainClickListener(val target: Any, val index: Int) : View.OnClickListener {
    /**
     * The index must match the target's type; a mismatch throws ClassCastException at click time,
     * not at construction.
     */
    override fun onClick(view: View?) {
        when (index) {
            0 -> AdListViewImpl.b(target as AdListViewImpl, view)
            1 -> TnkAdListCpsBasic.b(target as TnkAdListCpsBasic, view)
            // Cases 2 and 5 assert a non-null view; a null view throws here.
            2 -> (target as RankingFragment).onAgeSelected(view!!)
            3 -> (target as ToolTipPopup).dismiss()
            4 -> {
                val activity = target as WebviewViewerActivity
                // The viewer data must be present before the settings are opened
                activity.viewerData!!
                activity.mWebview!!.loadUrl("javascript:openViewerSetting()")
            }
            5 -> {
                val activity = target as CutDetailActivity
                activity.onNavButtonClick(view!!)
            }
            else -> (target as EventGuideDialog).dismissAllowingStateLoss()
        }
    }
}
