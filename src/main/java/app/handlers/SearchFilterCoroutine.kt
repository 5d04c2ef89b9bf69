/*
 * Rebuilds the search result list each time the search text changes and chooses between the
 * empty-query, result and not-found layouts. Matches are gathered into the activity's
 * searchResults and shown through SearchRunnable on the UI thread.
 */
package app.handlers

import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import com.solsaza.zzamtoon_n.network.vo.Catalog
import com.solsaza.zzamtoon_n.network.vo.ResTag
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import java.util.Locale
import app.di.ViewUtils

/**
 * Filters the catalog by title, author or tag for the typed text and shows the matches.
 */
suspend fun filterSearchResults(activity: SearchActivity, editable: Editable?) {
    val s = editable.toString()
    val h = activity
    val view = h.binding
    // While a tag is selected or the filter is locked, typed text is ignored and the layouts stay
    // as they are.
    if (h.selectedTag != null || h.isFilterLocked) {
        return
    } else if (h.skipNextTextChange) {
        // Swallows exactly one change; the flag is reset so the next edit filters normally.
        h.skipNextTextChange = false
    } else if (s == "") {
        view.layoutResult.visibility = View.GONE
        view.layoutResultList.visibility = View.GONE
        view.layoutEmptyQuery.visibility = View.VISIBLE
    } else {
        view.layoutResult.visibility = View.VISIBLE
        view.layoutResultList.visibility = View.VISIBLE
        view.recyclerResult.visibility = View.VISIBLE
        view.layoutEmptyQuery.visibility = View.GONE
        h.searchKeyword = s
        // Each new query starts a fresh list at page 1.
        h.searchResults.clear()
        h.page = 1
        // A leading '#' limits matching to tags: "#act" matches only tags containing "act", while
        // "act" also matches titles and authors.
        val trimmed = s.replace("#", "")
        // A query made only of '#' leaves trimmed empty, so nothing matches and the not-found text
        // is shown.
        if (trimmed != "") {
            val size = h.resCatalog?.catalog?.size ?: 0
            for (i in 0 until size) {
                val catalog: Catalog? = h.resCatalog?.catalog?.get(i)
                if (catalog?.title?.lowercase(Locale.ROOT)?.let { it.contains(trimmed.lowercase(Locale.ROOT)) } == true && !s.startsWith("#") ||
                    catalog?.author?.lowercase(Locale.ROOT)?.let { it.contains(trimmed.lowercase(Locale.ROOT)) } == true && !s.startsWith("#")) {
                    h.searchResults.add(catalog)
                } else {
                    val tagSize = catalog?.tags?.size ?: 0
                    for (j in 0 until tagSize) {
                        val tag: ResTag? = catalog?.tags?.get(j)
                        if (tag?.tag?.lowercase(Locale.ROOT)?.let { it.contains(trimmed.lowercase(Locale.ROOT)) } == true) {
                            h.searchResults.add(catalog)
                            // Stops at the first matching tag, so a catalog is added once per
                            // pass.
                            break
                        }
                    }
                }
            }
        }
        // The set drops duplicates by Catalog equality and keeps first-seen order.
        val uniqueList = ArrayList(h.searchResults.toMutableSet().toList())
        h.searchResults = uniqueList
        if (uniqueList.isNotEmpty()) {
            h.runOnUiThread(SearchRunnable(0, h, s))
            return
        }
        val tvSNotFoundText = view.textNoResult
        // The typed text is highlighted inside the not-found message.
        tvSNotFoundText.text = ViewUtils.highlightText(h.getString(2131952477, s), s, ContextCompat.getColor(h.activityContext!!, 2131099728))
        tvSNotFoundText.visibility = View.VISIBLE
        view.recyclerResult.visibility = View.GONE
    }
}
