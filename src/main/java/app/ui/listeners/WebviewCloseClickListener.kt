/*
 * Routes a click to one of four handlers by the action code given at construction. Code 0 forwards
 * a filter item and the view to a static member. Code 1 closes the viewer's auto-run view, then
 * passes its preferences, the auto_run_show key and false to a helper. Code 2 hands a
 * recent-keyword chip's full keyword to its listener. Any other code finishes a CutDetailActivity.
 */
package app.ui.listeners

import android.view.View
import com.tnkfactory.ad.basic.TnkAdCpsFilterDialog
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity
import ui.tag.TagChip

/**
 * Click listener shared by several views; [clickAction] selects the handler:
 *   - 0: TnkAdCpsFilterDialog.CpsFilterItem click
 *   - 1: closes the auto-run view of the webview viewer
 *   - 2: recent keyword chip click
 *   - else: finishes CutDetailActivity
 */
class WebviewCloseClickListener(
    val clickTarget: Any,
    val clickAction: Int
) : View.OnClickListener {

    /**
     * Unlike the sibling listeners, v is nullable here, and it is passed unchanged to the filter
     * item handler.
     */
    override fun onClick(v: View?) {
        when (clickAction) {
            ACT_CPS_FILTER_ITEM ->
                TnkAdCpsFilterDialog.CpsFilterItem.a(clickTarget as TnkAdCpsFilterDialog.CpsFilterItem, v)
            ACT_WEBVIEW_CLOSE -> {
                val activity = clickTarget as WebviewViewerActivity
                activity.closeAutoRun()
                androidx.core.app.b_2.b(activity.getSettings().prefs, "auto_run_show", false)
            }
            ACT_RECENT_KEYWORD -> {
                val chip = clickTarget as TagChip
                // Recent-keyword chips are handled here, since the recent_keyword case in
                // TagFilterClickListener does nothing.
                chip.recentKeywordListener?.onRecentKeywordClick(chip.mFullKeyword)
            }
            else ->
                (clickTarget as CutDetailActivity).finish()
        }
    }

    private companion object {
        const val ACT_CPS_FILTER_ITEM  = 0
        const val ACT_WEBVIEW_CLOSE    = 1
        const val ACT_RECENT_KEYWORD   = 2
    }
}
