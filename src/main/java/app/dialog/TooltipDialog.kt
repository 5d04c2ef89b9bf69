/*
 * Shows a tooltip dialog placed just below the vertical middle of an anchor view and 90% of the
 * screen width. Type 1100 sets the replay title and message and hides three text views. onStart
 * computes the window position and the side margin, storing the margin in a shared IntRef. It
 * hands that ref and the anchor's screen location to TooltipLayoutListener, which reads both after
 * layout to move the arrow.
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
import app.binding.TooltipBinding
import app.di.AppLogger
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.R
import kotlin.jvm.internal.Ref

class TooltipDialog(
    val tooltipType: Int,
    val anchorView: View,
    val screenSize: IntArray,
) : DialogFragment() {

    lateinit var binding: TooltipBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tooltip_dialog, container, false).apply {
            binding = TooltipBinding.bind(this)
        }

    override fun onStart() {
        super.onStart()
        // Receives the anchor's screen x and y; x is used later by the listener, y here.
        val pos = IntArray(2)
        anchorView.getLocationOnScreen(pos)
        AppLogger.debug("## tooltipViewWidth :: ${anchorView.width} ")
        // Horizontal margin of the dialog, used later to align the arrow
        val offset = Ref.IntRef()
        if (tooltipType == 1100) {
            binding.titleText.text = getString(R.string.episode_coin_replay_title)
            binding.messageText.text = getString(R.string.episode_replay_message)
            binding.actionText.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.footerText.visibility = View.GONE
        }

        dialog?.window?.run {
            attributes?.apply {
                gravity = Gravity.TOP
                // Example: a 1080 px screen gives width 972 and offset (1080 - 972) / 2 = 54.
                width = (screenSize[0] * 0.9).toInt()
                offset.element = (screenSize[0] - width) / 2
                // With TOP gravity, y is the anchor's screen top plus half its height plus the
                // size_15 dimension.
                y = pos[1] + (anchorView.height / 2) + ViewUtils.dimenPx(this@run.context, R.dimen.size_15)
                AppLogger.debug("## pos[0] x  :: ${pos[0].toFloat()} | pos[1] :: ${pos[1].toFloat()}")
                AppLogger.debug("## display width  :: ${screenSize[0]} | height :: ${screenSize[1]}")
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The listener is added after offset is filled, so it sees the computed margin rather than
        // zero.
        binding.arrowImage.viewTreeObserver.addOnGlobalLayoutListener(
            TooltipLayoutListener(
                fragment = this,
                anchorLocation = pos,
                offset = offset,
            )
        )
    }
}
