package bannerbinding

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Views of the fading banner (InfiniteBannerWithIndicatorPageTransform): its indicator row and pager.
 */
class PageTransformBinding(val indicatorLayout: LinearLayout, val viewPager: ViewPager2)
