/*
 * Scroll listener that sends the top exposure-tracking URL once, the first time imageTop becomes
 * at least partly visible on screen. The topImageShown flag prevents any resend.
 */
package app.dispatch

import android.graphics.Rect
import android.view.ViewTreeObserver

class MiniBannerScrollListener(val fragment: HomeFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollBound = Rect()
        if (this.fragment.binding.imageTop.getGlobalVisibleRect(scrollBound) && !this.fragment.topImageShown) {
            this.fragment.topImageShown = true
            this.fragment.sendExposureTracking(this.fragment.exposureUrlTop)
        }
    }
}
