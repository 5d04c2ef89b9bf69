/*
 * On more, opens genre screen "G" for the genre at selectedIndex, which is read at click time so
 * the current selection is used; a webtoon click opens its episodes.
 */
package app.dispatch

import app.flow.HotDealCallback
import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import java.util.ArrayList

class GenreCallbacks(
    val target: HomeFragment,
    val genres: ArrayList<ResGenre>,
    val selectedIndex: kotlin.jvm.internal.Ref.IntRef,
) : HotDealCallback {
    override fun onMoreClick() {
        val activity = target.mActivity as MainActivity
        activity.switchFragment("G", genres[selectedIndex.element].genre_idx)
    }

    override fun onWebtoonClick(webtoon: ResWebtoon) = target.openWebtoonEpisode(webtoon)
}
