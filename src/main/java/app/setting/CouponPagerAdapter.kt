/*
 * Supplies the pages of CouponActivity's ViewPager2, one per entry in tabTitles. Each page is a
 * web view fragment loading a URL built from string resources. Position 0 opens the coupon
 * registration page in an AuthWebViewFragment, and positions 1 and 2 open the coupon list with
 * common parameters plus a type filter. Every page is flagged as requiring login.
 */
package app.setting

import com.solsaza.zzamtoon_n.R
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di.AppLogger
import app.di.UrlBuilder
import app.webview2.AuthWebViewFragment
import com.solsaza.zzamtoon_n.view.setting.CouponActivity

class CouponPagerAdapter(fa: CouponActivity) :
    FragmentStateAdapter(fa) {
    val activity = fa

    override fun getItemCount(): Int {
        // The page count follows tabTitles, but createFragment only builds pages 0 to 2, so the
        // two must stay in step.
        return activity.tabTitles.size
    }

    override fun createFragment(i: Int): Fragment {
        AppLogger.verbose("== AdapterCoupon :: getItem :: $i")
        val context: Context = activity
        val domain = context.getString(R.string.api_url)
        val baseUrl = (domain + context.getString(R.string.coupon_list_path))
        var webViewFragment: Fragment? = null
        // For example, position 2 yields the list URL with the common params and then &type=U.
        when (i) {
            0 -> {
                val url = domain + context.getString(R.string.coupon_register_path)
                val authWebViewFragment = AuthWebViewFragment()
                Bundle().apply {
                    putString("extra_url", url)
                    putBoolean("extra_required_login", true)
                }.also {
                    webViewFragment = authWebViewFragment.apply { arguments = it }
                }
            }
            1 -> {
                val couponUrl_Grand = (UrlBuilder(context).appendCommonParams(baseUrl) + "&type=G")
                val fragment = WebViewFragment()
                Bundle().apply {
                    putString("extra_url", couponUrl_Grand)
                    putBoolean("extra_required_login", true)
                }.also {
                    webViewFragment = fragment.apply { arguments = it }
                }
            }
            2 -> {
                val couponUrl_Used = (UrlBuilder(context).appendCommonParams(baseUrl) + "&type=U")
                val fragment = WebViewFragment()
                Bundle().apply {
                    putString("extra_url", couponUrl_Used)
                    putBoolean("extra_required_login", true)
                }.also {
                    webViewFragment = fragment.apply { arguments = it }
                }
            }
        }
        // For a position outside 0 to 2, webViewFragment stays null and this cast throws.
        return webViewFragment as Fragment
    }
}
