/*
 * Scrolls a ComicListFragment's list to its first item when run.
 */
package app.genre

class ScrollToTopRunnable(private val fragment: ComicListFragment) : Runnable {
    override fun run() {
        fragment.binding.recyclerView.scrollToPosition(0)
    }
}
