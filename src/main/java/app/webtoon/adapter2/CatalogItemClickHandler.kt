/*
 * Handles a click on a catalog row. On the SearchActivity behind searchCallback it sets adult_yn,
 * calls onBackPressed with isClickGuide and records result-click stats for the item. It then opens
 * EpisodeWebtoonActivity with the item's index and title.
 */
package app.webtoon.adapter2

import android.content.Intent
import android.view.View
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.search.SearchActivity

class CatalogItemClickHandler(
    private val adapter: CatalogAdapter,
    private val position: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        adapter.apply {
            val catalog = listCatalog[position]
            // The cast throws if the activity held by searchCallback is not a SearchActivity.
            val activity = searchCallback.activity as SearchActivity
            with(activity) {
                adult_yn = true
                onBackPressed(isClickGuide)
                // A null toon_idx is sent as -1, both to the stats request and in the intent
                // extras below.
                viewModel.requestResultClickStats(catalog.toon_idx?.toInt() ?: -1, searchCallback.keyword as String)
            }
            Intent(activity.mContext, EpisodeWebtoonActivity::class.java).apply {
                putExtra("extra_toon_idx", catalog.toon_idx?.toInt() ?: -1)
                putExtra("extra_toon_title", catalog.title)
            }.run {
                activity.mContext?.startActivity(this)
            }
        }
    }
}
