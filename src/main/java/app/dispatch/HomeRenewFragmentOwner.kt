/*
 * Scroll listener that sends the fragment's last exposure-tracking URL once, the first time
 * imageThird becomes at least partly visible on screen. The thirdImageShown flag prevents repeats.
 */
package app.dispatch

import android.graphics.Rect
import android.view.ViewTreeObserver

class HomeRenewFragmentOwner(val fragment: HomeFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollBound = Rect()
        if (this.fragment.binding.imageThird.getGlobalVisibleRect(scrollBound) && !fragment.thirdImageShown) {
            // The flag is set before sending, so later scroll events skip this branch.
            this.fragment.thirdImageShown = true
            this.fragment.sendExposureTracking(this.fragment.exposureUrlLast)
        }
    }
}
