/*
 * Scrolls the host fragment's recycler view back to its first item.
 */
package app.ranking

class ScrollTopRunnable(private val host: RankingFragment) : Runnable {
    override fun run() {
        host.binding.recyclerView.scrollToPosition(0)
    }
}
