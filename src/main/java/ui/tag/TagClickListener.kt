/*
 * Single-callback contract; the webtoon passed for the tapped page may be null.
 */
package ui.tag

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

/** A tap on a banner page of the webtoon pager, with that page's webtoon. */
interface TagClickListener {
    fun onItemClick(banner: ResWebtoon?)
}
