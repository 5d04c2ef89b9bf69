package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Toolbar, TabLayout, ViewPager2를 포함하는 레이아웃을 위한 홀더 클래스.
 */
public final class TabToolbarPagerHolder {

    /**
     * The root LinearLayout is not kept; only the three child views are stored.
     */
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * The root argument is accepted but unused, and no null checks are done.
     */
    public TabToolbarPagerHolder(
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
