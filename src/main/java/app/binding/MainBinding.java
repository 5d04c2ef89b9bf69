/*
 * Inflates activity_main_renew and caches the main screen's views. The drawer layout is the root
 * itself, so root and drawerLayout always hold the same object. The app bar, toolbar, category
 * tab, fragment container and navigation drawer are found by id under that root in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.external.main.CategoryTabLayout;
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer;

/** Views of the main screen (layout activity_main_renew): drawer, app bar with toolbar and tabs, fragment container. */
public final class MainBinding {
    public final DrawerLayout root;
    /**
     * This is the same object as root, kept under a drawer-specific name for code that opens or
     * closes the drawer.
     */
    public final DrawerLayout drawerLayout;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final CategoryTabLayout categoryTab;
    public final FrameLayout container;
    public final CustomNavigationDrawer navigationDrawer;

    private MainBinding(DrawerLayout root) {
        this.root = root;
        this.drawerLayout = root;
        this.appBarLayout = root.findViewById(R.id.appBarLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.categoryTab = root.findViewById(R.id.categoryTab);
        this.container = root.findViewById(R.id.container);
        this.navigationDrawer = root.findViewById(R.id.navigationDrawer);
    }

    public DrawerLayout getRoot() {
        return root;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // There is no parent, so the result stays detached until the caller adds it, for example
        // as the content view. The cast requires the layout's top element to be a DrawerLayout.
        return new MainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main_renew, null, false));
    }
}
