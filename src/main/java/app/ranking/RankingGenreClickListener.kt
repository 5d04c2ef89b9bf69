/*
 * Handles a genre chip tap by storing its index in the fragment, selecting only the chip with that
 * index, and requesting the "T" ranking list and a "top100" tag search.
 */
package app.ranking

import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import util.StringUtils2
import ui.tag.TagChip

class RankingGenreClickListener internal constructor(private val fragment: RankingFragment) : TagChip.GenreClickListener {
    override fun onGenreClick(genre: ResGenre) {

        genre?.let {
            AppLogger.debug("## onClickGenre :: genre :: "+it.genre+" | genre idx :: "+it.genre_idx)

            fragment.genreIdx = it.genre_idx
            for (hashTag in fragment.genreItems) {
                hashTag.isSelected = hashTag.genreIdx == fragment.genreIdx
            }

            fragment.viewModel.requestRankingList("T", fragment.genreIdx, fragment.rankingAge)
            AppLogger.debug("TAG :::"+genre.genre+" :: FROM :: "+"TOP100")
            // A genre with a null name throws here, after the ranking request has been sent.
            val tag = StringUtils2.stripPrefix(it.genre!!,"#")
            fragment.genreViewModelHolder.value.requestSearch( tag, "top100")
        }
    }
}
