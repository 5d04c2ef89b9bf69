/*
 * Holds a LinearLayout root and three TextViews for title, count and date. Each is stored from the
 * constructor with no lookup or null check.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ThreeLabelBinding {

    public final TextView countText;

    public final TextView dateText;

    public final LinearLayout root;

    public final TextView titleText;

    public ThreeLabelBinding(
            LinearLayout root,
            TextView titleText,
            TextView countText,
            TextView dateText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.countText = countText;
        this.dateText = dateText;
    }

}
