/*
 * Supplies ViewPager2 pages for a FinishCategoryFragment, one ComicListFragment per entry of its
 * categories list. The page count and each page's arguments are read from that list when asked, so
 * the list must be filled before pages are built.
 */
package app.genre

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CategoryPagerAdapter(private val fragment: FinishCategoryFragment, fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return fragment.categories.size
    }

    override fun createFragment(position: Int): Fragment {
        // Only a type equal to "B" sets extra_is_comics to true; the same type is passed on
        // through toString() as extra_type.
        val isComic = fragment.categories[position].type == "B"
        val type = fragment.categories[position].type.toString()

        return ComicListFragment().apply {
            arguments = Bundle().apply {
                putString("extra_type", type)
                putBoolean("extra_is_comics", isComic)
            }
        }
    }
}
