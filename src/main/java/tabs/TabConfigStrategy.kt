/*
 * Sets each tab's title from mCSTabs at its position and gives the tab's view an
 * ActionClickListener built with 0, the tab and the activity.
 */
package tabs

import app.setting.ActionClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity

/** Customer-center tabs: titled from the activity's list; a click selects the tab and records its position. */
class TabConfigStrategy(private val activity: CustomerCenterActivity, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.mCSTabs[position]
        tab.view.setOnClickListener(ActionClickListener(0, tab, activity))
    }
}
