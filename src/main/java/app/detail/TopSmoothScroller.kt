/*
 * SNAP_TO_START aligns the target row's top edge with the list's top, whether the list scrolls up
 * or down.
 */
package app.detail

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** A smooth scroller that brings its target row to the top of the list. */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
}
