/*
 * Holds the title, the RecyclerView, the footer text and the ConstraintLayout root of a list
 * screen. The constructor sets them from arguments in the order title, root, list, footer.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding {

    public final TextView footerText;

    public final RecyclerView list;

    public final TextView title;

    public final ConstraintLayout root;

    public RecyclerScreenBinding(
            TextView title,
            ConstraintLayout root,
            RecyclerView list,
            TextView footerText
    ) {
        this.title = title;
        this.root = root;
        this.list = list;
        this.footerText = footerText;
    }

}
