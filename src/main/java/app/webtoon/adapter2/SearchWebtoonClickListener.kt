/*
 * Forwards a row click to the adapter's onItemClick with the item at the holder's current
 * position, and ignores clicks while the holder has NO_POSITION.
 */
package app.webtoon.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchWebtoonClickListener(
    val holder: SearchWebtoonAdapter.SearchWebtoonViewHolder,
    val adapter: SearchWebtoonAdapter,
) : View.OnClickListener {

    override fun onClick(it: View) {
        if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.onItemClick.invoke(adapter.currentList[holder.absoluteAdapterPosition])
        }
    }
}
