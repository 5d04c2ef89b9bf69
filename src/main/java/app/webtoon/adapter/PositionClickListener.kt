/*
 * Passes the PreviewAdapter item at a position fixed when the listener was created to the
 * adapter's callback, and ignores NO_POSITION.
 */
package app.webtoon.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PositionClickListener(private val position: Int, private val adapter: PreviewAdapter) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (position != RecyclerView.NO_POSITION) {
            adapter.onItemClick.invoke(adapter.itemAt(position))
        }
    }
}
