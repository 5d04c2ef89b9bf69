/*
 * Gives ViewPager2 one WebViewFragment for each title in TicketHistoryActivity.tabTitles. Each
 * fragment points at the cash-info request URL, with the common parameters and a type query for
 * that tab appended.
 */
package app.setting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di.UrlBuilder
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.setting.TicketHistoryActivity

class TicketPagerAdapter(
    private val activity: TicketHistoryActivity,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = activity.tabTitles.size

    override fun createFragment(position: Int): Fragment {
        val baseUrl = "${activity.getString(R.string.DOMAIN_3)}${activity.getString(R.string.REQUEST_CASHINFO_1)}"
        val typePart =
            when (position) {
                // Page 0 gets "&type=2", page 1 gets "&type=3", and any later page gets no type
                // part. For example, position 1 yields the common-parameter URL followed by
                // "&type=3".
                0 -> "&type=2"
                1 -> {
                    "&type=3"
                }
                else -> {
                    ""
                }
            }
        val builder = UrlBuilder(activity)
        val url = builder.appendCommonParams(baseUrl) + typePart
        // Passing true makes the fragment show its login layout instead of the page while the user
        // is logged out.
        return WebViewFragment.newInstance(url, true)
    }
}
