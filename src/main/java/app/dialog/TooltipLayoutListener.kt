/*
 * Moves the tooltip arrow under the anchor's horizontal centre after layout, using the anchor
 * location and side margin that TooltipDialog computed. Arrow visibility acts as a done flag:
 * while not visible, each layout pass recomputes the shift, and once the animation ends the arrow
 * is shown and later passes skip.
 */
package app.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.di.AppLogger
import kotlin.jvm.internal.Ref

class TooltipLayoutListener(
    val fragment: TooltipDialog,
    val anchorLocation: IntArray,
    val offset: Ref.IntRef,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        with(fragment) {
            if (binding.arrowImage.visibility != View.VISIBLE) {
                val tooltipLeft = binding.arrowImage.left
                // Place the arrow under the horizontal centre of the anchor view
                val toX = anchorLocation[0] + (anchorView.width / 2) - (binding.arrowImage.width / 2)
                // arrowImage.left is relative to the dialog, so the window margin is also
                // subtracted. Example: anchor x 100 width 200, arrow width 40, left 20, offset 54
                // gives toX 180 and translation 106.
                val translationX = toX - tooltipLeft - offset.element
                AppLogger.debug("## tooltipLeft :: $tooltipLeft | toX :: $toX | widthOffset :: ${offset.element}")
                AppLogger.debug("## translationX :: $translationX")
                ObjectAnimator.ofFloat(binding.arrowImage, "translationX", translationX.toFloat()).apply {
                    // One millisecond makes the move nearly instant while still giving an end
                    // callback to reveal the arrow.
                    duration = 1
                    start()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding.arrowImage.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }
            }
        }
    }
}
