/*
 * Scroll listener that sends the bottom exposure-tracking URL once, the first time imageSecond
 * becomes at least partly visible on screen. The secondImageShown flag prevents repeats.
 */
package app.dispatch

import android.graphics.Rect
import android.view.ViewTreeObserver

class MiniBannerBottomScrollListener(val fragment: HomeFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollBound = Rect()
        if (this.fragment.binding.imageSecond.getGlobalVisibleRect(scrollBound) && !fragment.secondImageShown) {
            this.fragment.secondImageShown = true
            this.fragment.sendExposureTracking(this.fragment.exposureUrlBottom)
        }
    }
}
