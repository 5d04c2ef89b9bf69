/*
 * Reads the holder's adapter position when the click happens and passes the tag at that index of
 * adapter.tags to adapter.listener.
 */
package ui.tag

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Passes the tapped tag row's tag to the adapter's listener; an unbound row is ignored. */
class ItemClickListener(val adapter: TagAdapter, val holder: TagAdapter.TagViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if (holder.adapterPosition != RecyclerView.NO_POSITION) adapter.listener.onTagSelected(adapter.tags[holder.adapterPosition])
    }
}
