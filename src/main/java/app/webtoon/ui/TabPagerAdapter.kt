/*
 * Gives ViewPager2 one DayFragment for each entry in owner.mTabs, passing that tab's dow as the
 * "extra_day" argument the fragment reads in onCreateView.
 */
package app.webtoon.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(val owner: MainFragment, fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    
    override fun getItemCount(): Int {
        // Page count follows mTabs, so position n maps to mTabs[n].
        return owner.mTabs.size
    }

    override fun createFragment(position: Int): Fragment {
        val dow = owner.mTabs[position].dow
        val dayFragment: DayFragment = DayFragment()
        // The day goes in arguments rather than a constructor so it survives when the
        // FragmentManager re-creates the fragment.
        val bundle = Bundle()
        bundle.putString("extra_day", dow)
        dayFragment.arguments = bundle
        return dayFragment
    }

}
