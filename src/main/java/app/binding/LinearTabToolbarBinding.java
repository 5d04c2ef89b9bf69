package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * LinearLayout을 루트로 하며 Toolbar, ViewPager2, TabLayout을 포함함.
 * root 필드에는 두 번째로 전달된 LinearLayout이 보관됨.
 */
public final class LinearTabToolbarBinding {

    /**
     * The first LinearLayout argument is ignored; the root field takes the second one.
     */
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * The signature matches LinearToolbarTabBinding, with tabLayout last even though it is
     * declared first among the fields.
     */
    public LinearTabToolbarBinding(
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

}
