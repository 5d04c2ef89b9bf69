/*
 * Sets each tab's text from the activity's tabSequence, mapping the five known offerwall keys to
 * their string resources.
 */
package pages

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity

/** Names each free-coin tab after its offerwall. */
class TabConfigurator(private val activity: FreeCoinActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Keys must match exactly; any other key is shown as written. The position must be a valid
        // index into tabSequence.
        tab.text = when (activity.tabSequence[position]) {
            "eltetec" -> activity.getString(R.string.free_coin_tab_eltetec)
            "adpopcorn" -> activity.getString(R.string.free_coin_tab_adpopcorn)
            "appang" -> activity.getString(R.string.free_coin_tab_appang)
            "tnk" -> activity.getString(R.string.free_coin_tab_tnk)
            "ohc" -> activity.getString(R.string.free_coin_tab_ohc)
            else -> activity.tabSequence[position]
        }
    }
}
