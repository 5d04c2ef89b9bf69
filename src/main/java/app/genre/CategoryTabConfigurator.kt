/*
 * Builds a custom tab view for each pager position when a TabLayoutMediator attaches tabs. Each
 * tab is labelled from the matching entry of the owner's categories list, and that entry's type
 * picks its leading icon.
 */
package app.genre

import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R

/**
 * Tab setup of the finished tab; owner must be a FinishCategoryFragment.
 */
class CategoryTabConfigurator(val owner: Any) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = owner as app.genre.FinishCategoryFragment
        // Inflated with a null parent, so layout params on the XML root are not applied;
        // setCustomView attaches the view afterwards.
        val tabView = LayoutInflater.from(fragment.context).inflate(R.layout.view_menu_tab, null)
        val text = tabView.findViewById<TextView>(R.id.tv_tab_name)

        with(fragment) {
            text.text = categories[position].category
            // Types "E" and "N" each get their own start icon; any other type clears all four
            // compound drawables.
            when (categories[position].type) {
                "E" -> text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comic_tab_tips_icon, 0, 0, 0)
                "N" -> text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comic_tab_top_icon, 0, 0, 0)
                else -> text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        tab.setCustomView(tabView)
    }
}
