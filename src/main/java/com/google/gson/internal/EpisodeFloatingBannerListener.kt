/*
 * Links the floating banner to the episode screen. A click and a close are each logged as an
 * analytics event, and a click then calls moveMainTab with the banner's type and sub index.
 * Showing only writes a debug line.
 */
package com.google.gson.internal

import app.di.AppLogger
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import ui.tag.FloatingBannerListener

/**
 * The episode list's floating banner listener: a tap moves to the banner's place in the main screen.
 */
class EpisodeFloatingBannerListener(val activity: EpisodeWebtoonActivity) : FloatingBannerListener {
    override fun onFloatingShow(hasFloating: Boolean) = AppLogger.debug("onFloatingShow :: hasFloating :: $hasFloating")

    override fun onFloatingClick(popup: Popup?, type: String) {
        activity.analytics.logAnalyticsEvent(null, "banner_floating_click")
        // With a null popup the safe call yields null, whose toString is the text "null", so
        // moveMainTab always gets a non-null string.
        activity.moveMainTab(type, popup?.sub_idx.toString())
    }

    override fun onFloatingClose() = activity.analytics.logAnalyticsEvent(null, "banner_floating_close")
}
