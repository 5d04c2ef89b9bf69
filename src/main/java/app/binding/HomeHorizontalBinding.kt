package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.solsaza.zzamtoon_n.view.main.home.layout.GenreCategoryTabLayout

/** One horizontal row of the home tab: title, "new" icon, genre tabs, "more" and the list. */
class HomeHorizontalBinding(
    val flTitleContainer: FlexboxLayout,
    val ivUpdated: ImageView,
    val rvRecyclerViewHorizontal: RecyclerView,
    val tabLayout: GenreCategoryTabLayout,
    val tvHomeHorizontalMore: TextView,
    val tvHomeHorizontalTitle: TextView,
)
