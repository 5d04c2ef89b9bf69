/*
 * Unlike the other bind-style holders, lookups run in property initializers, so constructing with
 * a view resolves all five children at once and bind only forwards to the constructor.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solsaza.zzamtoon_n.R

/**
 * Views of the rent tip (RentTipDialog, layout dialog_tip_rent): its three lines and the arrow
 * above or below the panel.
 */
class DialogTipRentBinding(val root: View) {
    /**
     * Each declared non-null type makes a missing id throw during construction.
     */
    val tvReuseTime: TextView = root.findViewById(R.id.tv_reuse_time)
    val tvLimitLatest: TextView = root.findViewById(R.id.tv_limit_latest)
    val tvRentPeriod: TextView = root.findViewById(R.id.tv_rent_period)
    val ivBackground: ImageView = root.findViewById(R.id.iv_background)
    val ivForeground: ImageView = root.findViewById(R.id.iv_foreground)

    companion object {
        fun bind(view: View) = DialogTipRentBinding(view)
    }
}
