/*
 * Holds an icon, a list and a title found under a given view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding {

    public final ImageView icon;

    public final RecyclerView list;

    public final TextView title;

    public ImageListBinding(
            ImageView icon,
            RecyclerView list,
            TextView title
    ) {
        this.icon = icon;
        this.list = list;
        this.title = title;
    }

    /**
     * Stores each findViewById result as is. An absent ID gives a null field, and a view of the
     * wrong type fails with ClassCastException here.
     */
    public static ImageListBinding bind(View view) {
        return new ImageListBinding(view.findViewById(com.solsaza.zzamtoon_n.R.id.icon),
                view.findViewById(com.solsaza.zzamtoon_n.R.id.list), view.findViewById(com.solsaza.zzamtoon_n.R.id.title));
    }

}
