/*
 * Inflates activity_episode and resolves its app bar, toolbar, banner pager, empty-list text and
 * floating banner once, while the binding is constructed. The companion inflate creates the tree
 * without a parent and passes the cast root here.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.common.FloatingBanner
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicatorPageTransform

/**
 * Views of the episode list screen (layout activity_episode).
 */
class EpisodeBinding(val root: CoordinatorLayout) {
    /**
     * This is the same object as root, under a second name for code that addresses the coordinator
     * directly.
     */
    val coordinatorLayout: CoordinatorLayout = root
    val appBarLayout: AppBarLayout = root.findViewById(R.id.app_bar_layout)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val bannerPager: InfiniteBannerWithIndicatorPageTransform = root.findViewById(R.id.banner_pager)
    val noDataTextView: TextView = root.findViewById(R.id.no_data_text_view)
    val floatingBanner: FloatingBanner = root.findViewById(R.id.floating_banner)

    companion object {
        // The cast fails if the layout's top element is not a CoordinatorLayout.
        fun inflate(inflater: LayoutInflater) =
            EpisodeBinding(inflater.inflate(R.layout.activity_episode, null, false) as CoordinatorLayout)
    }
}
