/*
 * Titles each weekly tab with the dow_name of the mTabs entry at the same position; mTabs needs an
 * entry for every tab position.
 */
package tabconfig

import app.webtoon.ui.MainFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The weekly tabs: each tab shows the day name of the weekday the server listed at its position. */
class TabConfigCallback(val fragment: MainFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.mTabs[position].dow_name
    }
}
