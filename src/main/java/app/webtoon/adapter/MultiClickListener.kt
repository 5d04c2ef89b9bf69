/*
 * Dispatches clicks on kind, and first and second are only cast when a click arrives. Kind 0 sends
 * a DialogInjector row's item to its onItemClick. Kind 1 passes the dialog, the keyword holder and
 * the view to KeywordHolder.a. Any other kind turns a Popup into a move code and key for an
 * EpisodeListAdapter's action listener. Wrong argument types for a kind show up as
 * ClassCastException on click.
 */
package app.webtoon.adapter

import android.view.View
import app.episode.EpisodeListAdapter
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class MultiClickListener(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = first as DialogInjector.ViewHolder
                val adapter = second as DialogInjector
                if (binding.adapterPosition != -1) {
                    adapter.onItemClick.invoke(adapter.currentList[binding.adapterPosition] as ResWebtoon)
                }
            }
            1 -> {
                TnkCpsSearchWithFilterDialog.KeywordHolder.a(
                    first as TnkCpsSearchWithFilterDialog,
                    second as TnkCpsSearchWithFilterDialog.KeywordHolder,
                    v
                )
            }
            else -> {
                val item = first as Popup
                val item2 = second as EpisodeListAdapter

                val moveVal = item.move.toString();
                var key = item.ref_idx.toString();
                // Codes 5 and 2 send the popup's url as the key and all others send ref_idx; for
                // example, move 2 sends ("2", url).
                if(moveVal == "5"||moveVal == "2")
                    key = item.url.toString();
                val listener = item2.actionListener;
                listener?.onMove(moveVal, key)
            }
        }
    }
}
