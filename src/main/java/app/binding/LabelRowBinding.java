/*
 * Pairs a RelativeLayout root with one label TextView, both supplied by the caller without checks.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LabelRowBinding {

    public final TextView label;

    public final RelativeLayout root;

    public LabelRowBinding(
            RelativeLayout root,
            TextView label
    ) {
        this.root = root;
        this.label = label;
    }

}
