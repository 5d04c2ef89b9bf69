package app.dispatch

import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import java.util.ArrayList

class GenreCallbacks(
    val target: FragmentInjector,
    val genres: ArrayList<ResGenre>,
    val selectedIndex: kotlin.jvm.internal.E_2,
) : HotDealCallback {
    override fun onMoreClick() {
        val activity = target.hostActivity as MainActivity
        // Reads the selected index at click time, so later changes to it are seen; an index
        // outside genres throws.
        activity.moveTo("G", genres[selectedIndex.a].genre_idx)
    }

    override fun onWebtoonClick(webtoon: ResWebtoon) = target.openWebtoon(webtoon)
}
