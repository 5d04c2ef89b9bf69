/*
 * Passes the clicked row's current item to the adapter's onItemClick handler. A click is skipped
 * while the holder has NO_POSITION.
 */
package app.webtoon.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WebtoonClickListener(
    val holder: WebtoonAdapter.WebtoonViewHolder,
    val adapter: WebtoonAdapter,
) : View.OnClickListener {

    override fun onClick(it: View) {
        if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.onItemClick.invoke(adapter.currentList[holder.absoluteAdapterPosition])
        }
    }
}
