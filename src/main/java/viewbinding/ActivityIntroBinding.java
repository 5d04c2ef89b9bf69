/*
 * Inflates activity_intro with no parent and wraps its root, which inflate casts to FrameLayout.
 * The private constructor leaves inflate as the only way to get an instance.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solsaza.zzamtoon_n.R;

/** View binding of layout activity_intro (the intro screen's root only). */
public final class ActivityIntroBinding {
    private final FrameLayout rootView;

    private ActivityIntroBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        // A null parent leaves attaching the root to the caller, for example through
        // setContentView(getRoot()).
        View root = inflater.inflate(R.layout.activity_intro, null, false);
        return new ActivityIntroBinding((FrameLayout) root);
    }
}
