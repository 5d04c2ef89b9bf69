/*
 * Animation listener that, when the animation ends, schedules the host SlideMessageDialog's
 * hideRunnable on the host's handler. Start and repeat events do nothing.
 */
package app.dialog;

import android.view.animation.Animation;

public final class DelayedRunAnimationListener implements Animation.AnimationListener {
    public final SlideMessageDialog host;

    public DelayedRunAnimationListener(SlideMessageDialog slideMessageDialog) {
        this.host = slideMessageDialog;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The handler and the runnable both come from the host, so the task runs on the thread
        // that the host's handler posts to.
        SlideMessageDialog dialog = this.host;
        // Run the dialog's delayed task two seconds after the animation finishes.
        dialog.handler.postDelayed(dialog.hideRunnable, 2000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
