/*
 * Builds each tab's custom view for a TabLayoutMediator from the ranking_tab_item layout, taking
 * titles from GenreTabFragment. In state "T" it uses tabSubtitles and gives a leading icon only to
 * the tab titled with the my-genre string. In any other state it uses tabTitles and leaves the
 * drawables untouched.
 */
package app.ranking

import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R

class TabTextConfigurator(
    private val fragment: GenreTabFragment
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        // A new view is inflated, without a parent, each time a tab is configured.
        val customView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.ranking_tab_item, null)
        val tvTabTitle = customView.findViewById<TextView>(R.id.tvTabTitle)

        if (fragment.currentState == "T") {
            val title = fragment.tabSubtitles[i]
            tvTabTitle.text = title
            if (title == fragment.getString(R.string.ranking_tab_my_genre)) {
                tvTabTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ranking_tag_tab, 0, 0, 0)
            } else {
                // Drawables are cleared for every other subtitle tab.
                tvTabTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            tvTabTitle.text = fragment.tabTitles[i]
        }
        tab.setCustomView(customView)
    }
}
