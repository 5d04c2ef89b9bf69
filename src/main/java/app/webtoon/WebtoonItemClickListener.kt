/*
 * Handles a row click: it logs the holder's adapter position and, if the adapter has a listener,
 * opens the episode screen for the webtoon at that position in the adapter's list. The intent
 * carries that webtoon's toon_idx and title and is started from the fragment the listener exposes
 * as outer. With no listener, only the log line runs.
 */
package app.webtoon

import android.content.Intent
import android.view.View
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import app.di.AppLogger
import app.genre.ComicListFragment

class WebtoonItemClickListener(
    private val holder: WebtoonListAdapter.WebtoonViewHolder,
    private val adapter: WebtoonListAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position: Int = holder.getAdapterPosition()
        val builder: StringBuilder = StringBuilder()
        builder.append("ToonAdapter :: onClick :: ")
        builder.append(position)
        AppLogger.debug(builder.toString())
        val listener: ComicListFragment.Listener? = adapter.listener
        val toonList: ArrayList<ResWebtoon> = adapter.mToonList
        listener?.let { l: ComicListFragment.Listener ->
            val toonIdx = toonList[position].toon_idx
            val toonTitle = toonList[position].title
            val publishType = toonList[position].publish_type
            val fragment: ComicListFragment = l.outer
            val intent: Intent = Intent(fragment.mContext, EpisodeWebtoonActivity::class.java)
            intent.putExtra("extra_toon_idx", toonIdx)
            intent.putExtra("extra_toon_title", toonTitle)
            fragment.startActivity(intent)
        }
    }
}
