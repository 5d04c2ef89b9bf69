/*
 * Starts the dialog's slide-down animation on its label.
 */
package app.dialog

class HideAnimationRunner(@JvmField val dialog: SlideMessageDialog) :
    Runnable {
    override fun run() {
        dialog.binding!!.label.startAnimation(dialog.aniDown)
    }
}
