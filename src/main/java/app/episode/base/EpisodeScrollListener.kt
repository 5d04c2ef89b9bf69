/*
 * Keeps the floating banner out of the way while the list moves. On every scroll-state change, the
 * banner is hidden unless the list is idle.
 */
package app.episode.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hides the floating banner while the episode list scrolls and shows it again when it stops.
 */
class EpisodeScrollListener(val activity: EpisodeBaseActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val banner = activity.floatingBanner ?: return
        // When the title has no floating data, the banner is left as it is.
        if (activity.toonData?.floating.isNullOrEmpty()) return
        banner.visibility = if (newState == RecyclerView.SCROLL_STATE_IDLE) View.VISIBLE else View.GONE
    }
}
