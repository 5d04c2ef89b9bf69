/*
 * Inflates a dialog layout and keeps its close button, its action button and its title text
 * alongside the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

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

    /**
     * When attachToParent is true and parent is non-null, LayoutInflater returns parent itself. In
     * that case parent must be a ConstraintLayout, and both the cast and the lookups then run on
     * it.
     */
    public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(com.solsaza.zzamtoon_n.R.layout.dialog_free_coin, parent, attachToParent);
        // Uses findViewById without null checks, so an absent ID leaves the matching field null
        // instead of throwing.
        return new FooterBinding(root, root.findViewById(com.solsaza.zzamtoon_n.R.id.closeButton),
                root.findViewById(com.solsaza.zzamtoon_n.R.id.actionButton), root.findViewById(com.solsaza.zzamtoon_n.R.id.titleText));
    }
}
