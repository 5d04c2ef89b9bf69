/*
 * Handles seven kinds of click, chosen by the action code given at construction, with the untyped
 * target cast to what each needs. Most branches forward to a method on the target: the ad pager's
 * next page, tab select, the ranking age filter, the nav listener, and cut navigation. Code 5
 * switches an EpisodePurchaseDialog to DefaultMode with optionRadio4 checked and section7
 * highlighted. Any other code toggles an episode list header's title between expanded and
 * collapsed. It stores that state only in the arrow icon's rotation.
 */
package app.ui.listeners

import com.solsaza.zzamtoon_n.R
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.tnkfactory.ad.basic.PlacementViewPagerLayout
import com.solsaza.zzamtoon_n.view.common.NavBase
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import app.dialog.EpisodePurchaseDialog
import app.episode.EpisodeListAdapter
import app.ranking.RankingFragment
import app.di.ViewUtils

/**
 * Click listener shared by several views; [clickAction] selects the handler:
 *   - 0: PlacementViewPagerLayout click
 *   - 1: tab selection
 *   - 2: RankingFragment age filter button
 *   - 3: nav item click
 *   - 4: CharacterDetailActivity cut navigation
 *   - 5: selects the first purchase option (default mode)
 *   - else: expands/collapses the episode list header
 */
class FilterTabClickListener(
    val clickTarget: Any,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            ACT_AD_NEXT ->
                PlacementViewPagerLayout.onNextClick(clickTarget as PlacementViewPagerLayout, v)
            ACT_TAB_VIEW -> {
                (clickTarget as TabLayout.Tab).select()
            }
            ACT_AGE_SELECT ->
                (clickTarget as RankingFragment).onAgeSelected(v)
            ACT_NAV_ITEM -> {
                val nav = clickTarget as NavBase
                // With no listener attached, this click does nothing rather than crashing.
                nav.mListener?.onNavClick(nav)
            }
            ACT_CUT_NAV ->
                (clickTarget as CharacterDetailActivity).onCutNavClick(v)
            ACT_OPEN_READ -> {
                val dialog = clickTarget as EpisodePurchaseDialog
                dialog.pending  = false
                dialog.initial  = false
                dialog.saleState = EpisodeListAdapter.ViewMode.DefaultMode
                // Here optionRadio4 pairs with section7, as optionRadio1 pairs with section6 in
                // FilterSelectClickListener.
                dialog.binding!!.optionRadio4.setChecked(true)
                dialog.binding!!.optionRadio1.setChecked(false)
                dialog.binding!!.optionRadio2.setChecked(false)
                dialog.binding!!.optionRadio3.setChecked(false)
                dialog.binding!!.section7.background = dialog.context!!.getDrawable(R.drawable.bg_option_section_selected)
                dialog.binding!!.section6.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
                dialog.binding!!.section4.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
                dialog.binding!!.section5.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
            }
            else -> {
                // EpisodeListAdapter.HeaderHolder expand/collapse
                val holder   = clickTarget as EpisodeListAdapter.HeaderHolder
                val adapter  = holder.adapter
                // The event is logged on every toggle, in either direction, before the layout
                // changes.
                adapter.appSettings.logEvent(null, "action_epi_more")
                val binding  = holder.binding
                val ivExpand = binding.ivExpand
                val tvTitle  = binding.tvTitle
                // Exactly 90 means collapsed, and any other value collapses. For example, 90
                // expands to 270, and the next click returns it to 90. From any other start, such
                // as 0, the rotation keeps falling by 180 and the title never expands.
                if (java.lang.Float.valueOf(ivExpand.getRotation()).equals(90.0f)) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the title grows to fit up to
                    // 90 lines.
                    tvTitle.getLayoutParams().height = -2
                    tvTitle.setMaxLines(90)
                    ivExpand.setRotation(ivExpand.getRotation() + 180.0f)
                } else {
                    tvTitle.getLayoutParams().height = ViewUtils.getDimenSize(adapter.activity, R.dimen.discount_title_collapsed_height)
                    tvTitle.setMaxLines(2)
                    tvTitle.setEllipsize(android.text.TextUtils.TruncateAt.END)
                    ivExpand.setRotation(ivExpand.getRotation() - 180.0f)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private companion object {
        const val ACT_AD_NEXT    = 0
        const val ACT_TAB_VIEW   = 1
        const val ACT_AGE_SELECT = 2
        const val ACT_NAV_ITEM   = 3
        const val ACT_CUT_NAV    = 4
        const val ACT_OPEN_READ  = 5
    }
}
