/*
 * Actions 0 and 1 forward the click to ad helper methods. Any other action fills three info lines
 * on a FreeTicketDialogFragment. Each line is a formatted resource string whose variable part is
 * highlighted in the same color. The info panel and its background are then toggled together. The
 * texts are rebuilt on every click, including the click that hides them.
 */
package app.ui.listeners

import com.solsaza.zzamtoon_n.R
import android.view.View
import app.di.ViewUtils
import app.dialog.FreeTicketDialogFragment
import com.tnkfactory.ad.basic.AdDetailNewsDialog
import com.tnkfactory.ad.basic.TnkAdListPopupItem

class PopupClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> AdDetailNewsDialog.a(target as AdDetailNewsDialog, view)
            1 -> TnkAdListPopupItem.a(target as TnkAdListPopupItem, view)
            else -> {
                val dialog = target as FreeTicketDialogFragment
                val context = dialog.mContext
                val title = context.getString(R.string.free_ticket_info_reuse, dialog.reuseTime)
                // The reuse time is the span to highlight inside the title, so highlightText gets
                // the full text, that substring and the resolved color.
                val reuseTime = dialog.reuseTime!!
                val context1 = dialog.mContext
                val highlighted = ViewUtils.highlightText(title, reuseTime, ViewUtils.getColorCompat(context1, R.color.free_ticket_info_highlight))
                dialog.binding.reuseTimeText.setText(highlighted)

                val context2 = dialog.mContext
                val desc2 = context2.getString(
                    R.string.free_ticket_info_limit,
                    context2.getString(R.string.free_ticket_info_latest, dialog.latestLimited),
                )
                val context3 = dialog.mContext
                val limit = context3.getString(R.string.free_ticket_info_latest, dialog.latestLimited)
                val context4 = dialog.mContext
                val highlighted2 = ViewUtils.highlightText(desc2, limit, ViewUtils.getColorCompat(context4, R.color.free_ticket_info_highlight))
                dialog.binding.latestLimitText.setText(highlighted2)

                val context5 = dialog.mContext
                // The same pattern as above: the days phrase goes into the period sentence and is
                // then rebuilt as the span to color.
                val desc3 = context5.getString(
                    R.string.free_ticket_info_period,
                    context5.getString(R.string.free_ticket_info_days, "${dialog.rentPeriod}"),
                )
                val context6 = dialog.mContext
                val period = context6.getString(R.string.free_ticket_info_days, "${dialog.rentPeriod}")
                val context7 = dialog.mContext
                val highlighted3 = ViewUtils.highlightText(desc3, period, ViewUtils.getColorCompat(context7, R.color.free_ticket_info_highlight))
                dialog.binding.rentPeriodText.setText(highlighted3)

                // Only VISIBLE counts as shown, so GONE or INVISIBLE both switch to VISIBLE.
                // Hiding uses INVISIBLE, which keeps the layout space. Both views change together,
                // so the background never appears without the panel.
                if (dialog.binding.infoLayout.getVisibility() == View.VISIBLE) {
                    dialog.binding.infoLayout.setVisibility(View.INVISIBLE)
                    dialog.binding.infoBackground.setVisibility(View.INVISIBLE)
                } else {
                    dialog.binding.infoLayout.setVisibility(View.VISIBLE)
                    dialog.binding.infoBackground.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
