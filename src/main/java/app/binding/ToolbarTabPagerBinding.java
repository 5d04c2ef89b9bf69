/*
 * Holds the TabLayout, Toolbar and ViewPager2 of a LinearLayout-rooted screen. The root argument
 * is taken by the constructor, but no field keeps it.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * LinearLayout 루트 바인딩 객체로, Toolbar, TabLayout, ViewPager2를 포함함.
 */
public final class ToolbarTabPagerBinding {

    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Argument order is root, tabLayout, toolbar, viewPager. The types differ, so a misordered
     * call fails to compile rather than binding the wrong view.
     */
    public ToolbarTabPagerBinding(
        LinearLayout root,
        TabLayout tabLayout,
        Toolbar toolbar,
        ViewPager2 viewPager
    ) {
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
