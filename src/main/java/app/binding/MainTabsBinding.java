/*
 * Inflates the ticket-history activity layout with no parent and wraps its root linear layout
 * together with the content layout, toolbar, view pager and tab layout found inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final LinearLayout container;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * The parameter order is root, container, toolbar, pager, tabs, which differs from the field
     * order; inflate passes the tab layout last to match it.
     */
    public MainTabsBinding(LinearLayout linearLayout, LinearLayout container, Toolbar toolbar, ViewPager2 viewPager2, TabLayout tabLayout) {
        this.root = linearLayout;
        this.tabLayout = tabLayout;
        this.container = container;
        this.toolbar = toolbar;
        this.viewPager = viewPager2;
    }

    /**
     * Inflated without a parent, so the root gets no layout parameters from one. Each findViewById
     * result is unchecked and is null if that ID is absent.
     */
    public static MainTabsBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(com.solsaza.zzamtoon_n.R.layout.activity_ticket_history, null, false);
        return new MainTabsBinding(root, root.findViewById(com.solsaza.zzamtoon_n.R.id.contentLayout),
            root.findViewById(com.solsaza.zzamtoon_n.R.id.toolbar), root.findViewById(com.solsaza.zzamtoon_n.R.id.viewPager),
            root.findViewById(com.solsaza.zzamtoon_n.R.id.tabLayout));
    }
}
