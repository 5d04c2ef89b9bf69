/*
 * Forwards a home banner click to the HomeFragment: it logs an analytics event, sends exposure and
 * click tracking for the popup, then hands the popup to the fragment's own banner handler.
 */
package app.dispatch

import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator

class BannerClickListener(val target: HomeFragment) : InfiniteBannerWithIndicator.OnBannerClickListener {
    override fun onBannerClick(popup: Popup?) {
        target.fbLogEventUtil.logAnalyticsEvent(null, "banner_main")
        val exposureUrl = popup?.exposure_tracking_url.toString()

        // Tracking exposure
        target.sendExposureTracking(exposureUrl)

        // Tracking click
        target.sendClickTracking(popup?.tracking_url)

        target.onBannerClick(popup)
    }
}
