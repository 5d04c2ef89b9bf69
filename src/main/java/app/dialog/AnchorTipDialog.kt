/*
 * Shows a small floating panel beside an anchor view. It goes below the anchor, or above it when
 * too little room is left beneath. onCreateView inflates the layout and keeps the binding.
 * onStart, which runs after it, reads the anchor's screen position and sets the window's gravity,
 * x, y and width. It also picks which of two image views is visible, so the binding must already
 * exist by then.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogDualImageBinding
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.R

/**
 * screenHeight is compared with the anchor's bottom edge in screen pixels. With the default 0, the
 * room below comes out zero or negative, so the panel goes above the anchor.
 */
class AnchorTipDialog(
    private val anchorView: View? = null, private val screenHeight: Int = 0
): DialogFragment() {

    private lateinit var binding: DialogDualImageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_dual_image, container, false)
        this.binding = DialogDualImageBinding.bind(view)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Recreated by the system (rotation, process restore) without its anchor: nothing to point at.
        if (anchorView == null) {
            dismiss()
            return
        }

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        dialog?.window?.apply {
            attributes?.let { params ->
                // Set the gravity to top start
                params.gravity = Gravity.TOP or Gravity.START
                val offsetX = ViewUtils.getDimensionPx(context, R.dimen.anchor_tip_offset_x)
                // For example, if the 8dp offset is 24px and offsetX is 30px, an anchor at x=100
                // gives 100+48-30=118.
                params.x = ViewUtils.getDimensionPx(context, R.dimen.offset_dp_8) * 2 + location[0] - offsetX
                val panelHeight = ViewUtils.getDimensionPx(context, R.dimen.anchor_tip_panel_bg_height)
                val offsetY = ViewUtils.getDimensionPx(context, R.dimen.offset_dp_3)
                val sumHeight = location[1] + anchorView.getHeight()
                // anchorY is near the bottom of screen
                if (screenHeight - sumHeight <= panelHeight) {
                    binding.ivForeground.visibility = View.GONE
                    binding.ivBackground.visibility = View.VISIBLE
                    params.y = location[1] - (offsetY * 2 + panelHeight)
                } else {
                    binding.ivForeground.visibility = View.VISIBLE
                    binding.ivBackground.visibility = View.GONE
                    // The panel is placed from the anchor's top edge plus offsetY, not from its
                    // bottom edge.
                    params.y = location[1] + offsetY
                }
                params.width = ViewUtils.getDimensionPx(context, R.dimen.anchor_tip_width)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
