/*
 * Handles clicks for two list adapters. Kind 0 treats the holder and adapter as WebtoonAdapter's
 * pair and calls its onItemClick. Any other kind treats them as WebtoonListAdapter's pair and
 * calls its listener. Either way the clicked item is read from the adapter's current list at the
 * holder's live position.
 */
package app.webtoon.adapter

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.webtoon.ui.WebtoonListAdapter
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class ItemClickListener(val holder: RecyclerView.ViewHolder, val adapter: ListAdapter<*, *>, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = holder as WebtoonAdapter.WebtoonViewHolder
                val adapter1 = adapter as WebtoonAdapter
                // -1 means the holder is no longer bound, and indexing the list with it would
                // throw, so the click is dropped.
                if (binding.adapterPosition != -1) {
                    adapter1.onItemClick.invoke(adapter1.currentList[binding.adapterPosition] as ResWebtoon)
                }
            }
            else -> {
                val binding = holder as WebtoonListAdapter.ViewHolder
                val adapter1 = adapter as WebtoonListAdapter
                if (binding.adapterPosition != -1) {
                    adapter1.listener.invoke(adapter1.currentList[binding.adapterPosition] as ResWebtoon)
                }
            }
        }
    }
}
