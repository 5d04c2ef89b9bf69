/*
 * On tab selection, stores the tabSequence key at the tab's position as the activity's sourceType;
 * the tab order must match the order of tabSequence.
 */
package pages

import com.google.android.material.tabs.TabLayout
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity

/** Keeps the activity's sourceType on the offerwall of the selected tab. */
class TabPageChangeCallback(private val activity: FreeCoinActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.sourceType = activity.tabSequence[tab.position]
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
