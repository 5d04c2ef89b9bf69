/*
 * Wraps an already inflated tip view and its two ImageViews; it inflates nothing itself.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import com.solsaza.zzamtoon_n.R

/**
 * Views of the anchored tip (layout dialog_dual_image): the panel drawn below the anchor and the one drawn above it.
 */
class DialogDualImageBinding(val root: View, val ivForeground: ImageView, val ivBackground: ImageView) {
    companion object {
        /**
         * A missing id throws here, since the constructor's non-null parameters reject null.
         */
        fun bind(view: View) = DialogDualImageBinding(view, view.findViewById(R.id.iv_foreground), view.findViewById(R.id.iv_background))
    }
}
