package app.dispatch

import android.view.View
import app.di.AppLogger
import app.di.LogHelper
import app.webtoon.adapter2.WebtoonListAdapter
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

/**
 * Item click listener for the ranking and webtoon list adapters.
 *
 * [index] selects which adapter the click belongs to.
 */
class RecyclerClickListener(val index: Int, val target: Any, val payload: Any) : View.OnClickListener {
    /**
     * Index 0 is the ranking adapter, others the webtoon list adapter; target and payload swap
     * roles between them.
     */
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val outer = target as RankingPageFragment
                val holder = payload as RankingPageFragment.RankingViewHolder
                // adapterPosition is NO_POSITION (-1) during layout changes; such clicks are
                // ignored.
                val position = holder.adapterPosition
                if (position < 0) return
                val webtoon: ResWebtoon = outer.rankingData!![position]
                LogHelper.logWithValue("RankingPageFragment :: onClick :: ", webtoon.title, AppLogger)
                outer.rankingListener?.onWebtoonClick(webtoon)
            }
            else -> {
                val holder = target as WebtoonListAdapter.WebtoonViewHolder
                val adapter = payload as WebtoonListAdapter
                // A null webtoons list calls no listener instead of throwing.
                val position = holder.absoluteAdapterPosition
                if (position < 0) return
                adapter.webtoons?.get(position)?.let { adapter.itemClickListener.onWebtoonClick(it) }
            }
        }
    }
}
