/*
 * Picks one of four click handlers by the action code passed in at construction. Codes 0 to 2
 * forward to an ad pager's previous-page callback, to a ranking tab's own listener after a verbose
 * log of its position, and to CharacterDetailActivity cut navigation. Any other code opens
 * DiscountPaybackFragment with the episode list's discount info. This is the counterpart of the
 * payback dialog in PaybackClickListener.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import com.tnkfactory.ad.basic.PlacementViewPagerLayout
import app.home.HomeActivity
import com.solsaza.zzamtoon_n.view.common.MainRankingTabCustom
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import app.dialog.DiscountPaybackFragment
import app.episode.EpisodeListAdapter
import app.di.AppLogger

/**
 * Click listener shared by several views; [clickAction] selects the handler:
 *   - 0: PlacementViewPagerLayout click
 *   - 1: ranking tab selection
 *   - 2: CharacterDetailActivity cut navigation
 *   - else: shows the discount info dialog from the episode list
 */
class RankingDiscountClickListener(
    val clickTarget: Any,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            ACT_AD_PREV ->
                PlacementViewPagerLayout.onPrevClick(clickTarget as PlacementViewPagerLayout, v)
            ACT_TAB_SELECT -> {
                val tab = clickTarget as MainRankingTabCustom
                AppLogger.verbose("onClickTab :: mPos :: " + tab.position)
                // A tab without a listener still writes the log line but does nothing else.
                tab.tabClickListener?.onTabClick()
            }
            ACT_CUT_NAV ->
                (clickTarget as CharacterDetailActivity).onCutNavClick(v)
            else -> {
                val adapter = clickTarget as EpisodeListAdapter
                // The cast requires the adapter's activity to be a HomeActivity; any other host
                // throws ClassCastException.
                val activity = adapter.activity as HomeActivity
                val discountInfo = adapter.episodeData.discount_info
                val bundle = Bundle()
                bundle.putParcelable("extra_discount_info", discountInfo)
                // The payback slot is explicitly null so the fragment gets only discount data;
                // PaybackClickListener fills the opposite slot.
                bundle.putParcelable("extra_payback_info",  null)
                val dialog = DiscountPaybackFragment()
                dialog.setArguments(bundle)
                // The fragment is added without a container under the tag DIALOG_DISCOUNT_README,
                // and commit() throws IllegalStateException if the activity's state has already
                // been saved.
                activity.supportFragmentManager.beginTransaction().let { ft ->
                    ft.add(dialog, "DIALOG_DISCOUNT_README")
                    ft.commit()
                }
            }
        }
    }

    private companion object {
        const val ACT_AD_PREV  = 0
        const val ACT_TAB_SELECT = 1
        const val ACT_CUT_NAV  = 2
    }
}
