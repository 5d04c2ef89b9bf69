package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder

/**
 * Views of one recommended toon in the last-episode popup's list.
 */
class ToonItemBinding(
    val root: LinearLayout,
    val freeTicketBadge: ImageView,
    val freeTicket12hBadge: ImageView,
    val thumbnail: ImageViewBorder,
    val titleText: TextView,
    val genreText: TextView,
)
