/*
 * Requests the next cut page when scrolling leaves the list at its bottom and the last response
 * reported a page beyond the one already requested.
 */
package app.cutlist

import androidx.recyclerview.widget.RecyclerView
import app.webtoon.load.loadPage

class ScrollListener(val context: CutListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, stateChanged: Int) {
        super.onScrollStateChanged(recyclerView, stateChanged)

        val fragment = context

        if (fragment.binding.recyclerView.canScrollVertically(1)) {
            fragment.binding.recyclerView.canScrollVertically(-1)

        } else if (fragment.page > fragment.loadedPage) {
            // Reached the bottom: request the next page
            fragment.loadedPage = fragment.page
            // loadedPage was set just before this call, so scroll events that arrive before the
            // response find page equal to loadedPage; with page 2 and loadedPage 1, page 2 is
            // requested once.
            loadPage(
                fragment.getCutViewModel(),
                fragment.loadedPage,
                fragment.lastOpenDate,
                fragment.listType.toString().lowercase()
            )
        }
    }
}
