/*
 * Forwards tag chip taps to the search screen, which updates its chip selection and then runs a
 * search for the tapped tag.
 */
package app.handlers

import com.google.android.material.chip.Chip
import com.solsaza.zzamtoon_n.network.vo.ResTag
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import ui.tag.TagChip

/**
 * Every tap goes to the one activity given at construction.
 */
class TagChipListener(
    val activity: SearchActivity
) : TagChip.TagClickListener {
    /**
     * Marks the tapped chip, then searches that tag.
     */
    override fun onTagClick(chip: Chip, resTag: ResTag) {
        activity.selectChip(chip)
        activity.onTagSelected(resTag)
    }
}
