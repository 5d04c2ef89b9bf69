package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Views of one drawer item (NavItem): icon, new badge, title and count.
 */
class NavItemBinding(
    val root: RelativeLayout,
    val clickArea: View,
    val icon: ImageView,
    val newBadge: TextView,
    val title: TextView,
    val count: TextView,
)
