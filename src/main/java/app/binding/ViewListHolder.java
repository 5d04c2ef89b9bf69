/*
 * Holds one value: the image view from the first constructor, where the image button is not
 * stored, or the list from the second.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.List;

public final class ViewListHolder {
    public final Object value;

    public ViewListHolder(ImageButton imageButton, ImageView imageView) {
        this.value = imageView;
    }

    public ViewListHolder(List list) {
        this.value = list;
    }
}
