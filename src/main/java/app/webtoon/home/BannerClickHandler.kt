/*
 * Hot deal callback that passes a tapped banner toon to the list fragment, which opens its
 * episodes. Nothing else is handled.
 */
package app.webtoon.home

import app.flow.HotDealCallback
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

/** A tap on a toon of the webtoon list's banner opens that toon's episode list. */
class BannerClickHandler(private val fragment: WebtoonListFragment) : HotDealCallback {
    override fun onWebtoonClick(webtoon: ResWebtoon) {
        fragment.openWebtoonEpisode(webtoon)
    }
}
