package app.ui.listeners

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
                val title = context.getString(2131951875, dialog.reuseTime)
                val reuseTime = dialog.reuseTime!!
                val context1 = dialog.mContext
                val highlighted = ViewUtils.highlightText(title, reuseTime, ViewUtils.getColorCompat(context1, 2131100717))
                dialog.binding.reuseTimeText.setText(highlighted)

                val context2 = dialog.mContext
                val desc2 = context2.getString(
                    2131951876,
                    context2.getString(2131951921, dialog.latestLimited),
                )
                val context3 = dialog.mContext
                val limit = context3.getString(2131951921, dialog.latestLimited)
                val context4 = dialog.mContext
                val highlighted2 = ViewUtils.highlightText(desc2, limit, ViewUtils.getColorCompat(context4, 2131100717))
                dialog.binding.latestLimitText.setText(highlighted2)

                val context5 = dialog.mContext
                val desc3 = context5.getString(
                    2131951877,
                    context5.getString(2131951870, "${dialog.rentPeriod}"),
                )
                val context6 = dialog.mContext
                val period = context6.getString(2131951870, "${dialog.rentPeriod}")
                val context7 = dialog.mContext
                val highlighted3 = ViewUtils.highlightText(desc3, period, ViewUtils.getColorCompat(context7, 2131100717))
                dialog.binding.rentPeriodText.setText(highlighted3)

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
