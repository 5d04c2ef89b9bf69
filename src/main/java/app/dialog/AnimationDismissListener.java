/*
 * Animation listener that dismisses its SlideMessageDialog when the animation ends. Start and
 * repeat events are ignored.
 */
package app.dialog;

import android.view.animation.Animation;

public final class AnimationDismissListener implements Animation.AnimationListener {
    public final SlideMessageDialog host;

    public AnimationDismissListener(SlideMessageDialog slideMessageDialog) {
        this.host = slideMessageDialog;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Runs only after the animation finishes, so the dialog stays on screen for the whole
        // animation.
        host.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
