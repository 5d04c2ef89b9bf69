/*
 * Hand-written view binding for the category tab layout: inflate builds the root, and the
 * constructor looks up the five tabs once.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.main.home.layout.MainCategoryTab;

/** The five category tabs of the main screen (layout main_category_tab_layout), tags 1 to 5 in order. */
public final class MainCategoryTabBinding {
    public final LinearLayout root;
    public final MainCategoryTab tabFinish, tabHome, tabPoint, firstTab, secondTab;

    /**
     * Private, so instances come only from inflate.
     */
    private MainCategoryTabBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, which leaves that field null.
        tabFinish = root.findViewById(R.id.tabFinish);
        tabHome = root.findViewById(R.id.tabHome);
        tabPoint = root.findViewById(R.id.tabPoint);
        firstTab = root.findViewById(R.id.firstTab);
        secondTab = root.findViewById(R.id.secondTab);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MainCategoryTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The cast throws if the inflated view is not a LinearLayout. With attach set to true,
        // inflate returns the parent, so the parent must then be a LinearLayout.
        return new MainCategoryTabBinding((LinearLayout) inflater.inflate(R.layout.main_category_tab_layout, parent, attach));
    }
}
