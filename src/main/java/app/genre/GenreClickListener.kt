/*
 * Handles a genre chip click by storing the genre's index on the fragment, checking only the
 * matching chip and requesting that genre, whose response reaches the fragment's observer.
 */
package app.genre

import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import ui.tag.TagChip

class GenreClickListener(private val fragment: ComicListFragment) : TagChip.GenreClickListener {
    override fun onGenreClick(genre: ResGenre) {
        val owner = fragment
        val tabs = owner.genreTabs
        AppLogger.verbose("onClickGenre :: genre :: ${genre?.genre} | idx :: ${genre?.genre_idx}")
        // A null genre gives an empty index, which means no filter.
        owner.selectedGenreIdx = genre?.genre_idx.orEmpty()
        tabs.forEach {
            it.isSelected = it.genreIdx == genre?.genre_idx
            it.isChecked = it.genreIdx == genre?.genre_idx
        }

        owner.mainViewModel.requestFinish(owner.type, owner.selectedGenreIdx)
    }
}
