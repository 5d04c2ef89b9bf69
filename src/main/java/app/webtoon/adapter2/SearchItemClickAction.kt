/*
 * Row click listener that reads the holder's adapter position at click time, so a row that moved
 * since binding opens its current item.
 */
package app.webtoon.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Opens the tapped search result through the adapter's callback; an unbound row is ignored. */
class SearchItemClickAction(val holder: RecyclerView.ViewHolder, val adapter: SearchResultAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        // A null list or a null item at that position is also ignored.
        if (position != RecyclerView.NO_POSITION) adapter.webtoons?.get(position)?.let { adapter.tagClickListener.onWebtoonClick(it) }
    }
}
