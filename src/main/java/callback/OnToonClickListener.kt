/*
 * Lets a banner page listener take taps as webtoons: the inherited item click forwards only a
 * non-null banner to onToonClick and ignores a null one.
 */
package callback

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import ui.tag.TagClickListener

/** The listener of a new-toon banner page (BannerDetailFragment): a tap on the page hands its webtoon on. */
interface OnToonClickListener : TagClickListener {
    fun onClose()
    fun onToonClick(webtoon: ResWebtoon)
    override fun onItemClick(banner: ResWebtoon?) { if (banner != null) onToonClick(banner) }
}
