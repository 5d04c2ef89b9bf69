/*
 * Inflates the activity_customer_center layout and resolves its toolbar, pager and tab strip. The
 * same LinearLayout is passed as both layout arguments, so root is the inflated view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * LinearLayout을 루트로 하며 Toolbar, ViewPager2, TabLayout을 포함함.
 * root 필드에는 두 번째로 전달된 LinearLayout이 보관됨.
 */
public final class LinearTabToolbarBinding {

    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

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

    /**
     * Inflates with a null parent and no attach, so the result is a standalone root, ready for the
     * caller to set as an activity content view.
     */
    public static LinearTabToolbarBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(com.solsaza.zzamtoon_n.R.layout.activity_customer_center, null, false);
        // The constructor expects toolbar, viewPager, tabLayout in that order. findViewById
        // returns null for an absent ID and is not checked here, so a missing view shows up later
        // as a null field. A view of the wrong type throws ClassCastException at this call.
        return new LinearTabToolbarBinding(root, root, root.findViewById(com.solsaza.zzamtoon_n.R.id.toolbar),
            root.findViewById(com.solsaza.zzamtoon_n.R.id.viewPager), root.findViewById(com.solsaza.zzamtoon_n.R.id.tabLayout));
    }
}
