package app.binding

import android.view.View
import com.google.android.material.chip.ChipGroup

/** The popular-tag section of the home tab: the tag chips above its list. */
class HomeSectionBinding(val root: View, val chips: ChipGroup)
