/*
 * Gives each tab the label at the same position in the activity's tabTitles, so that list needs an
 * entry for every page.
 */
package titles

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.view.coin.CoinHistoryActivity

/** Names each coin history tab from the screen's tab titles. */
class TabTitleStrategy(private val activity: CoinHistoryActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.tabTitles[position]
    }
}
