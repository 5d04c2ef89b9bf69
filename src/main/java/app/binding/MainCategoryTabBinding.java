/*
 * Groups the views of one main category tab so they can be passed around as one object. It looks
 * nothing up itself and only stores what its constructor receives.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of one main category tab (layout main_category_tab); MainCategoryTab looks them up itself. */
public final class MainCategoryTabBinding {
    public final ImageView newIcon, firstIcon, secondIcon;
    public final ConstraintLayout container;
    public final TextView title, countText;

    /**
     * The arguments are stored as given, in this order, with no null check.
     */
    public MainCategoryTabBinding(ImageView newIcon, ImageView firstIcon, ImageView secondIcon, ConstraintLayout container, TextView title, TextView countText) {
        this.newIcon = newIcon;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.container = container;
        this.title = title;
        this.countText = countText;
    }
}
