/*
 * Scrolls the genre fragment's list back to its top; run it only after onCreateView has set
 * recyclerView.
 */
package fragments

/** Runs once a new list is shown on a genre page: kind 0 scrolls the page back to its first title. */
class GenreAdapterCallback(val fragment: GenreFragment, val kind: Int) : Runnable {
    override fun run() {
        fragment.recyclerView.scrollToPosition(0)
    }
}
