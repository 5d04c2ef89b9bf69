/*
 * Callbacks a screen implements for its floating banner; a tap passes a possibly null Popup plus a
 * type string.
 */
package ui.tag

import com.solsaza.zzamtoon_n.network.vo.Popup

/**
 * What a screen hears from its floating banner (view.common.FloatingBanner): shown, tapped, closed.
 */
interface FloatingBannerListener {
    fun onFloatingShow(hasFloating: Boolean)

    fun onFloatingClick(popup: Popup?, type: String)

    fun onFloatingClose()
}
