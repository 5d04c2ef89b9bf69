/*
 * Runs one of two deferred actions chosen by actionType. Value 0 scrolls a ComicListFragment's
 * list to the top, and any other value starts an async FetchedAppSettingsManager settings fetch
 * into a callback.
 */
package app.genre

import com.facebook.internal.FetchedAppSettingsManager

class DelayedActionRunnable(
    private val target: Any,
    private val actionType: Int,
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                val fragment = target as ComicListFragment
                fragment.binding.recyclerView.scrollToPosition(0)
            }
            else -> {
                val callback = target as FetchedAppSettingsManager.FetchedAppSettingsCallback
                FetchedAppSettingsManager.getAppSettingsAsync(callback)
            }
        }
    }
}
