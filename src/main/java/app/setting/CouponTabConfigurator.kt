/*
 * Configures each tab that a TabLayoutMediator creates. It inflates the tab_coupon layout, shows
 * the hosting CouponActivity's title for that position, and attaches a FilterTabClickListener to
 * the tab's view.
 */
package app.setting

import android.view.LayoutInflater
import android.widget.TextView
import app.ui.listeners.FilterTabClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.setting.CouponActivity

class CouponTabConfigurator(private val context: Any) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The constructor takes Any, so this cast throws unless the configurator was built with a
        // CouponActivity.
        val context = context as CouponActivity
        val customView = LayoutInflater.from(context).inflate(R.layout.tab_coupon, null)
        val tabTitleText: TextView = customView.findViewById(R.id.tabTitleTv)
        // position must be a valid index into tabTitles.
        tabTitleText.text = context.tabTitles[position]
        tab.setCustomView(customView)
        tab.view.setOnClickListener(FilterTabClickListener(tab, 1))
    }
}
