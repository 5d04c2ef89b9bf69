/*
 * Forwards a row click to the ranking adapter's callback, using the item at the position fixed
 * when the row was bound.
 */
package app.webtoon.adapter

import android.view.View

class WebtoonClickListener(
    val adapter: WebtoonRankingAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick(adapter.currentList[position])
    }
}
