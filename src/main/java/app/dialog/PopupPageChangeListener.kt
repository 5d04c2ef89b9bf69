/*
 * Keeps PopupDialogFragment's wrap-around pager, indicators, auto-scroll timer and exposure
 * tracking in step as pages change. It reads and writes the fragment's fields directly, so it
 * relies on onCreateView having set them.
 */
package app.dialog

import androidx.viewpager.widget.ViewPager
import app.di.AppLogger

class PopupPageChangeListener(private val fragment: PopupDialogFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        // Copy-page jumps wait until scrolling has settled, so a running animation is not cut off.
        if (state != ViewPager.SCROLL_STATE_IDLE) return

        // the end pages are copies, so move to the real page they stand for
        if (fragment.currentPage == 0) {
            // For example, with 3 popups the copy at 0 jumps without animation to position 3 and
            // selects indicator 2.
            fragment.binding!!.pager.setCurrentItem(fragment.popups!!.size, false)
            for (i in fragment.mIndicators.indices) {
                fragment.mIndicators[i]!!.isSelected = i == fragment.mIndicators.size - 1
            }
            fragment.currentPage = fragment.popups!!.size

        } else if (fragment.currentPage == fragment.popups!!.size + 1) {
            // The copy at n+1 jumps to position 1 and selects indicator 0.
            fragment.binding!!.pager.setCurrentItem(1, false)
            for (i in fragment.mIndicators.indices) {
                fragment.mIndicators[i]!!.isSelected = i == 0
            }
            fragment.currentPage = 1
        }
    }

    override fun onPageSelected(position: Int) {
        AppLogger.verbose("onPageSelected :: position :: $position")

        fragment.run {
            val r = autoScroll
            // The timer is reset on each selection, so a manual swipe restarts the 3-second delay.
            if (popups!!.size > 1) handler!!.removeCallbacks(r)

            currentPage = position
            if (popups!!.size > 1) handler!!.postDelayed(r, 3000)

            // A position becomes a popup index. With 3 popups, position 4 gives 3, which wraps to
            // 0, and position 0 gives -1, which wraps to 2.
            var index = position - 1
            if (index >= mIndicators.size) {
                index = 0
            } else if (index < 0) {
                index = mIndicators.size - 1
            }
            for (i in mIndicators.indices) {
                mIndicators[i]!!.isSelected = i == index
            }

            // Only non-blank URLs are reported, and nothing is sent while tracker is null.
            popups!!.getOrNull(index)?.exposure_tracking_url?.let { url ->
                if (url.isNotBlank()) tracker?.onExposure(url)
            }
        }
    }

}
