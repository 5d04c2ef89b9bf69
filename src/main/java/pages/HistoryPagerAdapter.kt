/*
 * Gives one page per tab title, each a WebViewFragment loading the coin history URL with the
 * common parameters and a type added.
 */
package pages

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di.UrlBuilder
import app.setting.WebViewFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.coin.CoinHistoryActivity

/** One coin history web page per tab: charges (type=1) and uses (type=2), for the signed-in user. */
class HistoryPagerAdapter(private val activity: CoinHistoryActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = activity.tabTitles.size

    override fun createFragment(position: Int): Fragment {
        val url = activity.getString(R.string.DOMAIN_3) + activity.getString(R.string.coin_history_path)
        // The type is position + 1, so position 0 gives type=1 and position 1 gives type=2.
        return WebViewFragment.newInstance(UrlBuilder(activity).appendCommonParams(url) + "&type=${position + 1}", true)
    }
}
