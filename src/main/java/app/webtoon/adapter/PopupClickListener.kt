/*
 * Switches clicks on kind with untyped arguments. Kind 0 reports the Popup at a PopupAdapter
 * holder's live position to the adapter's onItemClick. Kind 1 passes the dialog, the
 * favorite-keyword holder and the view to FavoriteKeywordHolder.a. Any other kind sends a Popup's
 * move code and key to an EpisodeListAdapter's action listener, if one is set.
 */
package app.webtoon.adapter

import android.view.View
import app.episode.EpisodeListAdapter
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.solsaza.zzamtoon_n.network.vo.Popup

class PopupClickListener(val kind: Int, val self: Any, val holder: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = self as PopupAdapter.PopupViewHolder
                val adapter = holder as PopupAdapter
                // A holder at -1 is unbound, so the click is ignored.
                if (binding.adapterPosition != -1) {
                    adapter.onItemClick.invoke(adapter.currentList[binding.adapterPosition] as Popup)
                }
            }
            1 -> {
                TnkCpsSearchWithFilterDialog.FavoriteKeywordHolder.a(
                    self as TnkCpsSearchWithFilterDialog,
                    holder as TnkCpsSearchWithFilterDialog.FavoriteKeywordHolder,
                    v
                )
            }
            else -> {
                val item = self as Popup
                val item2 = holder as EpisodeListAdapter

                val moveVal = item.move.toString();
                var key = item.ref_idx.toString();
                // Codes 5 and 2 send url as the key; all other codes send ref_idx.
                if(moveVal == "5"||moveVal == "2")
                    key = item.url.toString();
                val listener = item2.actionListener;
                listener?.onMove(moveVal, key)
            }
        }
    }
}
