package app.webtoon

import android.view.View
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import app.dispatch.HomeFragment

/**
 * Kind 0 passes a card row's current item to the adapter's handler. Any other kind hands extra to
 * HomeFragment.openWebtoonEpisode. Wrong target or extra types throw on cast.
 */
class DelegatingClickListener(private val kind: Int, private val target: Any, private val extra: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val resWebtoon: ResWebtoon
        when (kind) {
            0 -> {
                val holder = target as WebtoonCardAdapter.WebtoonCardViewHolder
                val adapter = extra as WebtoonCardAdapter
                // Clicks on a holder with no position (-1) are dropped.
                if (holder.getAdapterPosition() != -1) {
                    adapter.itemClickListener.invoke(
                        adapter.currentList[holder.getAdapterPosition()]
                    )
                }
            }

            else -> {
                val fragment = target as HomeFragment
                resWebtoon = extra as ResWebtoon
                fragment.openWebtoonEpisode(resWebtoon)
            }
        }
    }
}
