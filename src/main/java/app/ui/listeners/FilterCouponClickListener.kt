/*
 * Dispatches a click to one of four handlers by the action code given at construction, casting the
 * untyped target to the type each needs. Codes 0 to 2 hand the click to members of an ad filter
 * dialog, a video view and a material tab object. Any other code puts an EpisodePurchaseDialog
 * into PreviewMode, checks only optionRadio2, and gives section4 a different drawable id from the
 * other three sections.
 */
package app.ui.listeners

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.tnkfactory.ad.basic.TnkAdCpsFilterDialog
import com.tnkfactory.ad.rwd.YouTubeVideoView
import app.dialog.EpisodePurchaseDialog
import app.episode.EpisodeListAdapter

/**
 * Click listener shared by several views; [clickAction] selects the handler:
 *   - 0: TnkAdCpsFilterDialog click
 *   - 1: YouTubeVideoView click
 *   - 2: coupon tab selection
 *   - else: selects the third purchase option (preview mode)
 */
class FilterCouponClickListener(
    val clickTarget: Any,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            ACT_AMT_SORT ->
                TnkAdCpsFilterDialog.b(clickTarget as TnkAdCpsFilterDialog, v)
            ACT_YOUTUBE_PLAY -> {
                YouTubeVideoView.a(clickTarget as YouTubeVideoView, v)
            }
            ACT_COUPON_TAB -> {
                val tabView = clickTarget as TabLayout.g_2
                tabView.a()
            }
            else -> {
                val dialog = clickTarget as EpisodePurchaseDialog
                // Among the four purchase-option listeners, pending is set true only here; the
                // others set it false.
                dialog.pending   = true
                dialog.initial   = false
                dialog.saleState = EpisodeListAdapter.ViewMode.PreviewMode
                // All four radios are set, so after this branch only optionRadio2 is checked,
                // whatever was checked before.
                dialog.binding!!.optionRadio4.setChecked(false)
                dialog.binding!!.optionRadio1.setChecked(false)
                dialog.binding!!.optionRadio2.setChecked(true)
                dialog.binding!!.optionRadio3.setChecked(false)
                // binding and context are force-unwrapped, so a click after either becomes null
                // throws NullPointerException.
                dialog.binding!!.section7.background = dialog.context!!.getDrawable(2131230893)
                dialog.binding!!.section6.background = dialog.context!!.getDrawable(2131230893)
                dialog.binding!!.section4.background = dialog.context!!.getDrawable(2131230895)
                dialog.binding!!.section5.background = dialog.context!!.getDrawable(2131230893)
            }
        }
    }

    private companion object {
        const val ACT_AMT_SORT    = 0
        const val ACT_YOUTUBE_PLAY = 1
        const val ACT_COUPON_TAB   = 2
    }
}
