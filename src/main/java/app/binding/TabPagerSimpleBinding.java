/*
 * Binds the views of an already inflated tab_pager_simple layout into a holder with its
 * LinearLayout root, TabLayout and ViewPager2.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solsaza.zzamtoon_n.R;

/**
 * TabLayout과 ViewPager2를 포함하는 기본 LinearLayout 레이아웃.
 */
public final class TabPagerSimpleBinding {

    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerSimpleBinding(
        LinearLayout root,
        TabLayout tabLayout,
        ViewPager2 viewPager
    ) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same root that bind received, so a caller can use it as the content view.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /** Binds the views of layout tab_pager_simple. */
    public static TabPagerSimpleBinding bind(View view) {
        // Casts view to LinearLayout, so any other root type throws ClassCastException. The two
        // child lookups are not checked for null, so an absent ID leaves that field null.
        return new TabPagerSimpleBinding((LinearLayout) view, view.findViewById(R.id.tabLayout), view.findViewById(R.id.viewPager));
    }
}
