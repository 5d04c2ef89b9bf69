package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The hot deal row of the home tab. */
class HomeHotDealBinding(
    val infoButton: ImageView,
    val icon: ImageView,
    val dealList: RecyclerView,
    val moreButton: TextView,
    val subtitle: TextView,
    val title: TextView,
)
