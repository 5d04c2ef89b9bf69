/*
 * On tab selection, stores the genre_idx of the genre at the tab's position in
 * activity.lastGenreCode, which GenreFragment reads when its page is created; genres must follow
 * tab order.
 */
package fragments

import com.google.android.material.tabs.TabLayout
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity

/** The wait-for-free genre tabs: the selected tab's genre becomes the screen's current genre. */
class WaitForFreeTabPageListener(val activity: WaitForFreeActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.lastGenreCode = activity.genres[tab.position].genre_idx
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
