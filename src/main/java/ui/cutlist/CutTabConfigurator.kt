/*
 * Builds each TabLayout tab from item_cuttoon_tab_item and labels it with the mTabs entry at its
 * position, so every position must lie within mTabs. Clicking the tab's view selects that tab.
 */
package ui.cutlist

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.main.cut.CutListActivity

class CutTabConfigurator(val activity: CutListActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // With a null parent, the root's layout params are not applied when the view is inflated.
        val v = LayoutInflater.from(activity).inflate(R.layout.item_cuttoon_tab_item, null)
        (v.findViewById<View>(R.id.type_name) as TextView).text = activity.mTabs[position]
        tab.setCustomView(v)

        // 탭 클릭 리스너
        tab.view.setOnClickListener { tab.select() }
    }
}
