/*
 * Forwards this layout's selected state to imageView, which must be assigned before setSelected
 * runs or the !! throws.
 */
package ui.tag

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

class IndicatorView(context: Context) : LinearLayout(context) {

    var imageView: ImageView? = null

    override fun setSelected(value: Boolean) {
        imageView!!.isSelected = value
    }
}
