package app.dispatch

import app.di.AppLogger
import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.Popup
import ui.tag.FloatingBannerListener

class FloatingPopupCallbacks(val target: FragmentInjector) : FloatingBannerListener {
    override fun onFloatingShow(hasFloating: Boolean) = AppLogger.d("onFloatingShow :: hasFloating :: $hasFloating")

    /**
     * A null popup sends the string "null" as the sub index.
     */
    override fun onFloatingClick(popup: Popup?, type: String) {
        target.analytics().logEvent(null, "banner_floating_click")
        (target.hostActivity as MainActivity?)!!.moveTo(type, popup?.sub_idx.toString())
    }

    override fun onFloatingClose() = target.analytics().logEvent(null, "banner_floating_close")
}
