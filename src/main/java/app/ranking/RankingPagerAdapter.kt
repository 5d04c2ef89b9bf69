/*
 * Supplies one RankingFragment per entry in GenreTabFragment's tabKeys, reading that fragment's
 * genre lists and targetIdx when each page is created. Creating a page can also write targetIdx
 * back, so the order in which pages are created affects the genre that later pages receive.
 */
package app.ranking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di.AppLogger
import app.util.BundleFactory

class RankingPagerAdapter(
    private val listFragment: GenreTabFragment,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val type = listFragment.tabKeys[position]

        // For a "G" tab, the first entry of genreList becomes the target only while targetIdx is
        // still empty; an existing value is kept.
        if (listFragment.genreList != null && type == "G" && listFragment.targetIdx.isEmpty()) {
            listFragment.targetIdx = listFragment.genreList!![0].genre_idx
        }

        // A "T" tab overwrites targetIdx with the first selected genre whenever selectedGenres is
        // non-null, even if a value is already set.
        if (listFragment.selectedGenres != null && type == "T") {
            listFragment.targetIdx = listFragment.selectedGenres!![0].genre_idx
        }

        val genreIndex = listFragment.targetIdx
        val ages = listFragment.emptyIdx

        AppLogger.verbose("RankingRecyclerViewFragment  :: type :: $type | targetIdx :: $genreIndex")

        return RankingFragment().apply {
            arguments = BundleFactory.createBundle("extra_type", type).apply {
                // Only "G" and "T" pages get a genre index; other types get an empty string, and
                // every page gets the ranking age taken from emptyIdx.
                if (type == "G" || type == "T") {
                    putString("extra_genre_idx", genreIndex)
                } else {
                    putString("extra_genre_idx", "")
                }
                putString("extra_ranking_age", ages)
            }
        }
    }

    override fun getItemCount(): Int {
        return listFragment.tabKeys.size
    }
}
