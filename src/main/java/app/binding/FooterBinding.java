package app.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a close button, an action button and a title under a constraint layout root.
 */
public final class FooterBinding {

    public final AppCompatButton actionButton;

    public final ImageButton closeButton;

    public final TextView titleText;

    public final ConstraintLayout root;

    public FooterBinding(
            ConstraintLayout root,
            ImageButton closeButton,
            AppCompatButton actionButton,
            TextView titleText
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

}
