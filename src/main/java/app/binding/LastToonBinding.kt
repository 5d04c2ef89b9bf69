package app.binding

import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the last-episode popup (LastToonDialog) that it keeps.
 */
class LastToonBinding(
    val root: ConstraintLayout,
    val closeButton: ImageButton,
    val confirmButton: AppCompatButton,
    val middleTitleText: TextView,
    val optionalToggleLayout: RelativeLayout,
    val toonList: RecyclerView,
)
