/*
 * Handles a genre chip tap for the host ranking fragment by storing the tapped genre index,
 * marking only matching items selected and checked, then requesting rankings.
 */
package app.ranking

import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import ui.tag.TagChip

class GenreClickHandler(private val host: RankingFragment) : TagChip.GenreClickListener {
    override fun onGenreClick(genre: ResGenre) {

        AppLogger.verbose("onClickGenre :: genre :: ${genre.genre} | idx :: ${genre.genre_idx}")

        val newlySelectedGenre = genre.genre_idx

        with(host)
        {

            genreIdx = newlySelectedGenre

            for(idx in 0 until genreItems.size)
            {

                genreItems[idx].isSelected = genreItems[idx].genreIdx == genre.genre_idx
                genreItems[idx].isChecked = genreItems[idx].genreIdx == genre.genre_idx

            }

            // The request always uses the "G" type with the newly stored genreIdx and the host's
            // current rankingAge.
            viewModel.requestRankingList("G", genreIdx, rankingAge)

        }

    }
}
