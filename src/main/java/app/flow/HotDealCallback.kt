/*
 * Every method has a default. The aliases all lead to onWebtoonClick or to onItemClick for a hot
 * deal, so an implementer can override just those two to catch every route.
 */
package app.flow

import com.solsaza.zzamtoon_n.network.vo.ResHotDeal
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

/** The click callback of a home or search row: a title, the row's "more" or cancel button, a hot deal. */
interface HotDealCallback {
    fun onWebtoonClick(webtoon: ResWebtoon) {}
    fun onMoreClick() {}
    fun onCancel() {}
    fun onItemClick(data: ResHotDeal) {}
    fun onItemClick(webtoon: ResWebtoon) = onWebtoonClick(webtoon)
    fun onToonClick(webtoon: ResWebtoon) = onWebtoonClick(webtoon)
    fun onHotDealSelected(data: ResHotDeal) = onItemClick(data)
}
