package listener

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

/** Click callback of a webtoon list; the search result and popular lists hand it on. */
interface HotDealCallback {
    fun onCancel()
    fun onWebtoonClick(resWebtoon: ResWebtoon)
}
