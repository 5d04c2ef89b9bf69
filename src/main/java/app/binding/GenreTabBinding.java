/*
 * Wraps an already inflated genre_tab root and caches its TabLayout and ViewPager2, so the caller
 * can link the tabs to their pages.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solsaza.zzamtoon_n.R;

/** The ranking tab (layout genre_tab): ranking-type tabs over their pages. */
public final class GenreTabBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private GenreTabBinding(LinearLayout root) {
        this.root = root;
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static GenreTabBinding bind(View view) {
        // This does not inflate anything, and the cast throws if view is not a LinearLayout.
        return new GenreTabBinding((LinearLayout) view);
    }
}
