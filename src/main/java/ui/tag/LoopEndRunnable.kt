/*
 * Jumps the owner's pager to itemIndex without animation; the pager must be a
 * DynamicViewPagerForMainBanner or the cast throws.
 */
package ui.tag

import com.solsaza.zzamtoon_n.view.common.DynamicViewPagerForMainBanner
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator

class LoopEndRunnable(val owner: InfiniteBannerWithIndicator, val itemIndex: Int) : Runnable {
    override fun run() {
        (owner.binding.pager as DynamicViewPagerForMainBanner).setCurrentItem(itemIndex, false)
    }
}
