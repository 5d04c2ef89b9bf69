/*
 * Holds a background ImageView and a foreground ImageView passed in by the caller, with no lookups
 * or checks of its own.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualImageBinding {

    public final ImageView background;

    public final ImageView foreground;

    public DualImageBinding(
            ConstraintLayout rootView,
            ImageView background,
            ImageView foreground
    ) {
        this.background = background;
        this.foreground = foreground;
    }

}
