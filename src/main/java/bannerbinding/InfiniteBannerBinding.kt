package bannerbinding

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Views of the new-toon banner (InfiniteBannerWithIndicatorNewToon): its indicator row and pager.
 */
class InfiniteBannerBinding(val indicatorLayout: LinearLayout, val viewPager: ViewPager2)
