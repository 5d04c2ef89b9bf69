/*
 * Immutable holder for a LinearLayout root with a TabLayout and a ViewPager2, typically wired
 * together by the caller.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * LinearLayout을 루트로 하는 레이아웃.
 * TabLayout과 ViewPager2를 포함.
 */
public final class LinearTabPagerBinding {

    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public LinearTabPagerBinding(
        LinearLayout root,
        TabLayout tabLayout,
        ViewPager2 viewPager
    ) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
