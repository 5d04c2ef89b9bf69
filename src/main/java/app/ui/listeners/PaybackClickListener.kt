package app.ui.listeners

import android.os.Bundle
import android.view.View
import com.tnkfactory.ad.basic.TnkAdCpsFilterDialog
import app.home.HomeActivity
import app.dialog.DiscountPaybackFragment
import app.dialog.PopupDialogFragment
import app.episode.EpisodeListAdapter

/**
 * Click listener shared by several views; [clickAction] selects the handler:
 *   - 0: TnkAdCpsFilterDialog click
 *   - 1: closes the banner popup
 *   - else: shows the payback info dialog from the episode list
 */
class PaybackClickListener(
    val clickTarget: Any,
    val clickAction: Int
) : View.OnClickListener {

    /**
     * Actions 0 and 1 are explicit; every other value is treated as the episode-list payback
     * handler.
     */
    override fun onClick(v: View) {
        when (clickAction) {
            ACT_DATE_SORT ->
                TnkAdCpsFilterDialog.d(clickTarget as TnkAdCpsFilterDialog, v)
            ACT_POPUP_CLOSE -> {
                val dialog = clickTarget as PopupDialogFragment
                dialog.appSettings.logEvent(null, "banner_modal_close")
                // Without a tracker the close is only logged and the dialog stays open.
                if (dialog.tracker != null) {
                    dialog.dismiss()
                    dialog.tracker!!.popup.dismiss()
                    // The popup is marked requested before requesting the banner, so the main activity records
                    // the popup as shown before the banner load starts.
                    dialog.tracker!!.callback.mainActivity.isBannerPopupRequested = true
                    dialog.tracker!!.callback.mainActivity
                        .requestBanner(dialog.tracker!!.callback.mainActivity.bannerTeamGUrl)
                }
            }
            else -> {
                val adapter     = clickTarget as EpisodeListAdapter
                val activity    = adapter.activity as HomeActivity
                val paybackInfo = adapter.episodeData.payback_info
                val bundle = Bundle()
                // Discount is put as an explicit null; DiscountPaybackFragment gets only payback
                // info on this path.
                bundle.putParcelable("extra_discount_info", null)
                bundle.putParcelable("extra_payback_info",  paybackInfo)
                val dialog = DiscountPaybackFragment()
                dialog.setArguments(bundle)
                activity.supportFragmentManager.beginTransaction().let { ft ->
                    ft.add(dialog, "DIALOG_PAYBACK_README")
                    // The tag "DIALOG_PAYBACK_README" keeps this dialog distinct from the
                    // discount one in the fragment manager.
                    ft.commit()
                }
            }
        }
    }

    private companion object {
        const val ACT_DATE_SORT    = 0
        const val ACT_POPUP_CLOSE  = 1
    }
}
