/*
 * Inflates the tab_toolbar_pager layout and resolves its tab strip, toolbar and pager into an
 * immutable holder whose root is the inflated LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Toolbar, TabLayout, ViewPager2를 포함하는 레이아웃을 위한 홀더 클래스.
 */
public final class TabToolbarPagerHolder {

    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * No null checks are done.
     */
    public TabToolbarPagerHolder(
        LinearLayout root,
        TabLayout tabLayout,
        Toolbar toolbar,
        ViewPager2 viewPager
    ) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Inflates standalone, with a null parent and no attach. The root must be a LinearLayout, or
     * the cast throws ClassCastException.
     */
    public static TabToolbarPagerHolder inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(com.solsaza.zzamtoon_n.R.layout.tab_toolbar_pager, null, false);
        // The order here is tabLayout, toolbar, viewPager, which differs from the toolbar-first
        // order of the customer-center and coupon bindings. Lookups that find nothing leave null
        // fields.
        return new TabToolbarPagerHolder(root, root.findViewById(com.solsaza.zzamtoon_n.R.id.tabLayout),
            root.findViewById(com.solsaza.zzamtoon_n.R.id.toolbar), root.findViewById(com.solsaza.zzamtoon_n.R.id.viewPager));
    }
}
