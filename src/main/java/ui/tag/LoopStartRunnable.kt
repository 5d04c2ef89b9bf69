/*
 * Jumps the owner's pager to page 1 without animation, the first real page when page 0 is padding.
 */
package ui.tag

import com.solsaza.zzamtoon_n.view.common.DynamicViewPagerForMainBanner
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator

class LoopStartRunnable(val owner: InfiniteBannerWithIndicator) : Runnable {
    override fun run() {
        (owner.binding.pager as DynamicViewPagerForMainBanner).setCurrentItem(1, false)
    }
}
