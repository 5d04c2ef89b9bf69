/*
 * Action 0 forwards to TnkAdListCpsBasic.a. Action 1 flips free-wheel mode, saves it and sends the
 * script, as ViewerCutClickListener does, but skips its refresh and auto_run_show write. Action 2
 * forwards to onNavButtonClick. Any other value dismisses the guide dialog while allowing state
 * loss, so it also works after the state is saved.
 */
package app.ui.listeners

import android.view.View
import app.dialog.EventGuideDialog
import app.webview.WebViewBridge
import com.tnkfactory.ad.basic.TnkAdListCpsBasic
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

class ViewerCutDismissClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> TnkAdListCpsBasic.a(target as TnkAdListCpsBasic, view)
            1 -> {
                val activity = target as WebviewViewerActivity
                val isCurrentFreeWheel = !activity.freeWheelView!!.isSelected
                activity.freeWheelView!!.isSelected = isCurrentFreeWheel
                activity.getViewerPref().setFreeWheel(isCurrentFreeWheel)
                // This must be non-null, or the click throws before the script is sent.
                activity.viewerInterface!!
                WebViewBridge.evaluate(
                    activity.binding.webView,
                    if (activity.freeWheelView!!.isSelected) "" else "",
                )
            }
            2 -> (target as CutDetailActivity).onNavButtonClick(view)
            else -> (target as EventGuideDialog).dismissAllowingStateLoss()
        }
    }
}
