/*
 * Selects among three click handlers by the action code given at construction. Code 0 passes the
 * ad filter dialog and the view to a static member. Code 1 dispatches a TagChip click by the
 * chip's type string to the matching optional listener. Any other code puts an
 * EpisodePurchaseDialog into ReadMode, with optionRadio3 checked and section5 highlighted.
 */
package app.ui.listeners

import com.solsaza.zzamtoon_n.R
import android.view.View
import com.tnkfactory.ad.basic.TnkAdCpsFilterDialog
import app.dialog.EpisodePurchaseDialog
import app.episode.EpisodeListAdapter
import ui.tag.TagChip

/**
 * Click listener shared by several views; [clickAction] selects the handler:
 *   - 0: TnkAdCpsFilterDialog click
 *   - 1: tag chip click, dispatched by the chip type
 *   - else: selects the fourth purchase option (read mode)
 */
class TagFilterClickListener(
    val clickTarget: Any,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            ACT_FILTER_ITEM ->
                TnkAdCpsFilterDialog.c(clickTarget as TnkAdCpsFilterDialog, v)
            ACT_TAG_CHIP_FULL -> {
                val chip = clickTarget as TagChip
                // Types are compared as exact strings, and an unknown or misspelled type falls to
                // the generic tag branch. A popular_main chip with a null tagDto does nothing,
                // even if its listener is set.
                when (chip.type) {
                    // recent keyword chips are handled by their own listener
                    "recent_keyword" -> Unit
                    "genre", "genre_black" ->
                        chip.genreListener?.onGenreClick(chip.mGenreInfo)
                    "popular_main" ->
                        chip.tagDto?.let { chip.popularTagListener?.onPopularTagClick(chip, it) }
                    else -> {
                        // Both listeners get the same mTagInfo in this order, and a null listener
                        // is skipped without affecting the other.
                        chip.tagListener?.onTagSelected(chip.mTagInfo)
                        chip.tagClickListener?.onTagClick(chip, chip.mTagInfo)
                    }
                }
            }
            else -> {
                val dialog = clickTarget as EpisodePurchaseDialog
                dialog.pending   = false
                // Among the purchase-option listeners, only this one sets initial true.
                dialog.initial   = true
                dialog.saleState = EpisodeListAdapter.ViewMode.ReadMode
                dialog.binding!!.optionRadio4.setChecked(false)
                dialog.binding!!.optionRadio1.setChecked(false)
                dialog.binding!!.optionRadio2.setChecked(false)
                dialog.binding!!.optionRadio3.setChecked(true)
                dialog.binding!!.section7.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
                dialog.binding!!.section6.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
                dialog.binding!!.section4.background = dialog.context!!.getDrawable(R.drawable.bg_option_section)
                dialog.binding!!.section5.background = dialog.context!!.getDrawable(R.drawable.bg_option_section_selected)
            }
        }
    }

    private companion object {
        const val ACT_FILTER_ITEM  = 0
        const val ACT_TAG_CHIP_FULL = 1
    }
}
