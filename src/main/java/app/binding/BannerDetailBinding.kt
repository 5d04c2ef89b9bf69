/*
 * Holder for one pager banner's views, built by inflate from fragment_banner_detail and resolved
 * once into constructor properties.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solsaza.zzamtoon_n.R

/** One banner page of the webtoon pager: a card with the title's image, title, author and summary. */
class BannerDetailBinding(
    val root: View,
    val card: View,
    val image: ImageView,
    val title: TextView,
    val author: TextView,
    val summary: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BannerDetailBinding {
            // Inflation never attaches; when attachToParent is true the view is added afterwards,
            // and a null parent just skips the add.
            val v = inflater.inflate(R.layout.fragment_banner_detail, parent, false)
            if (attachToParent) parent?.addView(v)
            // A missing id throws here, since the constructor's non-null parameters reject null.
            return BannerDetailBinding(
                v,
                v.findViewById(R.id.banner_detail_card),
                v.findViewById(R.id.banner_detail_image),
                v.findViewById(R.id.banner_detail_title),
                v.findViewById(R.id.banner_detail_author),
                v.findViewById(R.id.banner_detail_summary),
            )
        }
    }
}
