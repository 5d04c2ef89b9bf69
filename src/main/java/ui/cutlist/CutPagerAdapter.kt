/*
 * Supplies CutListActivity's ViewPager2 pages, with a CutListFragment at position 0 and an
 * EpisodeListFragment everywhere else. The page count is the size of the activity's mTabs list.
 */
package ui.cutlist

import app.cutlist.CutListFragment
import app.cutlist.EpisodeListFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solsaza.zzamtoon_n.view.main.cut.CutListActivity

class CutPagerAdapter(val activity: CutListActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            CutListFragment()
        } else {
            EpisodeListFragment()
        }
    }
    override fun getItemCount(): Int {
        return activity.mTabs.size
    }
}
