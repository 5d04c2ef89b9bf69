/*
 * Handles the home floating banner. Showing is only logged, a click logs an event and switches
 * MainActivity to the screen for type and the popup's sub_idx, and closing logs an event.
 */
package app.dispatch

import app.di.AppLogger
import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.Popup
import ui.tag.FloatingBannerListener

class FloatingPopupCallbacks(val target: HomeFragment) : FloatingBannerListener {
    override fun onFloatingShow(hasFloating: Boolean) = AppLogger.debug("onFloatingShow :: hasFloating :: $hasFloating")

    override fun onFloatingClick(popup: Popup?, type: String) {
        target.fbLogEventUtil.logAnalyticsEvent(null, "banner_floating_click")
        (target.mActivity as MainActivity?)!!.switchFragment(type, popup?.sub_idx.toString())
    }

    override fun onFloatingClose() = target.fbLogEventUtil.logAnalyticsEvent(null, "banner_floating_close")
}
