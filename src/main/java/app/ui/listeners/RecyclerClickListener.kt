/*
 * Dispatches clicks for three list-related cases, with kind choosing how first and second are
 * cast. Kind 0 forwards to the suggest-keyword holder handler. Kind 1 passes the clicked webtoon
 * row's item to the adapter's listener. Any other kind handles an episode row: in DefaultMode the
 * holder position is shifted by one to index the episode list, and that episode goes to
 * checkAndOpenViewer. In other view modes the click does nothing.
 */
package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppLogger
import app.episode.EpisodeListAdapter
import app.ranking.WebtoonAdapter
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog

/**
 * Shared click listener; [kind] selects the handler and the two args carry
 * the objects that handler works on.
 */
class RecyclerClickListener(
    val kind: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> TnkCpsSearchWithFilterDialog.SuggestKeywordHolder.a(
                first as TnkCpsSearchWithFilterDialog,
                second as TnkCpsSearchWithFilterDialog.SuggestKeywordHolder,
                view,
            )
            1 -> {
                val vh = first as WebtoonAdapter.WebtoonViewHolder
                val adapter = second as WebtoonAdapter
                // A holder not bound to a current row reports NO_POSITION, which is -1, and
                // indexing currentList with it would throw.
                if (vh.adapterPosition == RecyclerView.NO_POSITION) return
                adapter.listener(adapter.currentList[vh.adapterPosition])
            }
            else -> {
                val adapter = first as EpisodeListAdapter
                val holder = second as EpisodeListAdapter.EpisodeHolder
                val viewMode = adapter.viewMode
                val episodeList = adapter.episodes
                if (viewMode == EpisodeListAdapter.ViewMode.DefaultMode) {
                    // the first adapter position is not an episode row
                    val position = holder.adapterPosition - 1
                    val lastTitle = episodeList?.get(position)?.title ?: ""
                    AppLogger.log("EpisodeAdpater :: onClick :: " + lastTitle)
                    // With a null episode list nothing opens. The second argument is true only
                    // when both free_yn and lock_yn match the same literal.
                    episodeList?.get(position)?.let { episode ->
                        adapter.checkAndOpenViewer(
                            episode,
                            episode.free_yn == "" && episode.lock_yn == "",
                            "",
                        )
                    }
                }
            }
        }
    }
}
