package app.binding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the discount / payback offer dialog (DiscountPaybackFragment).
 */
class DiscountBinding(
    val root: ConstraintLayout,
    val button: AppCompatButton,
    val extraText: TextView,
    val primaryText: TextView,
    val secondaryText: TextView,
    val detailText: TextView,
    val titleText: TextView,
)
