/*
 * Shows a tip panel of rental details beside an anchor view. onCreateView copies three values from
 * the arguments bundle into public fields. It then formats each value into its own line with the
 * value shown in cyan. onStart places the window below or above the anchor, depending on the room
 * left under it. Fields set directly on the instance are used only when no arguments bundle is
 * present.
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
import app.binding.DialogTipRentBinding
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.R

class RentTipDialog(private val anchorView: View? = null, private val screenHeight: Int = 0
) : DialogFragment() {

    private lateinit var binding: DialogTipRentBinding

    /**
     * When arguments exist, a missing key turns these strings to null and rentPeriod to 0.
     */
    var reuseTime: String? = null
    var limitLatest: String? = null
    var rentPeriod: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_tip_rent, container, false)
        this.binding = DialogTipRentBinding.bind(view)
        // The keys here must match the ones the caller puts in the bundle.
        arguments?.let { args ->
            reuseTime = args.getString("REUSE_TIME")
            limitLatest = args.getString("LIMIT_LATEST")
            rentPeriod = args.getInt("RENT_PERIOD")
        }
        // Check the context is available
        context?.let { ctx ->
            // Each line highlights the inserted value
            this.binding.tvReuseTime.text = ViewUtils.colorSpan(
                ctx.getString(R.string.tilt_rent_use_text, reuseTime),
                reuseTime.toString(),
                ViewUtils.getColorOrNull(ctx, R.color.cyan)
            )
            // The based_test string is built twice with the same argument, so the colored piece
            // equals the text placed in the line.
            this.binding.tvLimitLatest.text = ViewUtils.colorSpan(
                ctx.getString(R.string.tilt_rent_latest_text, ctx.getString(R.string.based_test, limitLatest)),
                ctx.getString(R.string.based_test, limitLatest),
                ViewUtils.getColorOrNull(ctx, R.color.cyan)
            )
            // rentPeriod is converted to a String first, so the resource placeholder receives text
            // rather than an Int.
            this.binding.tvRentPeriod.text = ViewUtils.colorSpan(
                ctx.getString(R.string.tilt_rent_period_text, ctx.getString(R.string.rent_period_text, rentPeriod.toString())),
                ctx.getString(R.string.rent_period_text, rentPeriod.toString()),
                ViewUtils.getColorOrNull(ctx, R.color.cyan)
            )
        }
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
                val offsetX = ViewUtils.getDimensionPx(context, R.dimen.rent_tip_offset_x)
                params.x = ViewUtils.getDimensionPx(context, R.dimen.offset_dp_8) * 2 + location[0] - offsetX
                val panelHeight = ViewUtils.getDimensionPx(context, R.dimen.anchor_tip_panel_height)
                val offsetY = ViewUtils.getDimensionPx(context, R.dimen.offset_dp_3)
                val sumHeight = location[1] + anchorView.getHeight()
                // anchorY is near the bottom of screen
                if (screenHeight - sumHeight <= panelHeight) {
                    binding.ivBackground.visibility = View.VISIBLE
                    binding.ivForeground.visibility = View.GONE
                    params.y = location[1] - (offsetY * 3 + panelHeight)
                }
                else {
                    binding.ivBackground.visibility = View.GONE
                    binding.ivForeground.visibility = View.VISIBLE
                    params.y = location[1] + offsetY
                }
                // The width comes from anchor_tip_width_new and is set in both placement cases.
                params.width = ViewUtils.getDimensionPx(context, R.dimen.anchor_tip_width_new)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
