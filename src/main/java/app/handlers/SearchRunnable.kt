/*
 * Runs one of two actions when run, chosen by type. Type 0 shows the search results for the
 * payload text: it hides the not-found text and sets a new adapter over the first entries of the
 * activity's list. Any other type calls a_2.b with target and payload.
 */
package app.handlers

import adapter.SearchResultAdapter
import android.content.Context
import android.view.View
import com.eltetec.offerwall.core.a_2
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import dialog.GuideDialogBinding

class SearchRunnable(
    val type: Int,
    val target: Any,
    val payload: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // SearchActivity result UI update
                val activity = target as SearchActivity
                val searchText = payload as String
                activity.binding.textNoResult.visibility = View.GONE
                // Up to 13 results are shown in full; above that only 12. For example, 13 results
                // show 13, and 14 show 12.
                val end = if (activity.searchResults.size > 13) 12 else activity.searchResults.size
                val sublist = activity.searchResults.subList(0, end)
                // A null catalog or path is passed to the adapter as the string "null".
                val sResults = activity.resCatalog?.blind_img_path
                activity.binding.recyclerResult.adapter = SearchResultAdapter(sublist, searchText, sResults.toString(), activity, GuideDialogBinding(activity, searchText))
            }
            else -> {
                a_2.b(target as a_2, payload as Context)
            }
        }
    }
}
