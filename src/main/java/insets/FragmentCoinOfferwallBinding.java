/*
 * Wraps an already inflated layout whose root is a FrameLayout, looking up its four child views by
 * id once at construction.
 */
package insets;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.solsaza.zzamtoon_n.R;

/** View binding of fragment_coin_offerwall: the SDK views go into layout or container. */
public final class FragmentCoinOfferwallBinding {
    public final FrameLayout root;
    public final FrameLayout layout;
    public final FrameLayout container;
    public final Button button;
    public final ProgressBar progressBar;

    /**
     * A child whose id is missing from the layout leaves its field null.
     */
    private FragmentCoinOfferwallBinding(FrameLayout root) {
        this.root = root;
        this.layout = root.findViewById(R.id.layout);
        this.container = root.findViewById(R.id.container);
        this.button = root.findViewById(R.id.button);
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    public static FragmentCoinOfferwallBinding bind(View view) {
        // The cast throws ClassCastException if the given view is not a FrameLayout.
        return new FragmentCoinOfferwallBinding((FrameLayout) view);
    }
}
