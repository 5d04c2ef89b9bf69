/*
 * Inflates the activity_coupon layout and resolves its toolbar, pager and tab strip. The inflated
 * LinearLayout is passed in both layout positions, so root is the inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Toolbar, TabLayout, ViewPager2를 포함하는 LinearLayout 루트 바인딩.
 * root 필드에는 두 번째로 전달된 LinearLayout이 보관됨.
 */
public final class LinearToolbarTabBinding {

    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    public LinearToolbarTabBinding(
        LinearLayout layout,
        LinearLayout root,
        Toolbar toolbar,
        ViewPager2 viewPager,
        TabLayout tabLayout
    ) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Uses a null parent and no attach, like the customer-center binding, so the caller must
     * install root itself.
     */
    public static LinearToolbarTabBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(com.solsaza.zzamtoon_n.R.layout.activity_coupon, null, false);
        // Argument order is toolbar, viewPager, tabLayout. Absent IDs give null fields without any
        // check here, and a wrong view type fails with ClassCastException during this call.
        return new LinearToolbarTabBinding(root, root, root.findViewById(com.solsaza.zzamtoon_n.R.id.toolbar),
            root.findViewById(com.solsaza.zzamtoon_n.R.id.viewPager), root.findViewById(com.solsaza.zzamtoon_n.R.id.tabLayout));
    }
}
