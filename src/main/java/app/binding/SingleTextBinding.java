/*
 * Inflates the single_text layout and keeps only the TextView with ID titleText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;

/**
 * 하나의 TextView만 보관하는 레이아웃 바인딩.
 */
public final class SingleTextBinding {

    public final TextView titleText;

    public SingleTextBinding(TextView titleText) {
        this.titleText = titleText;
    }

    /** Inflates layout single_text (the free badge's text) into parent. */
    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Always inflates with attachToRoot false. When a parent is given, this still lets the
        // root's layout params be generated from it.
        View root = inflater.inflate(R.layout.single_text, parent, false);
        // Attaches by hand only when attach is true and parent is non-null; with a null parent the
        // view stays detached and attach is ignored.
        if (attach && parent != null) {
            parent.addView(root);
        }
        // The inflated root is not stored, so callers reach it only through titleText's parent
        // chain. A missing titleText gives a null field.
        return new SingleTextBinding(root.findViewById(R.id.titleText));
    }
}
