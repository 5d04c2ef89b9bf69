/*
 * Inflates wait_for_free and caches the screen's toolbar, top banner, three filter radio buttons,
 * genre TabLayout and ViewPager2, each looked up once in the private constructor. inflate is the
 * only way to build the binding, and it passes no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.BannerScaleImageView;

/** The wait-for-free screen (layout wait_for_free): toolbar, top banner, filter buttons, genre tabs and pages. */
public final class WaitForFreeBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final BannerScaleImageView ivTopBanner;
    /**
     * The three radio buttons keep their generic ids button, button1 and button2, and the field
     * names mirror those ids exactly.
     */
    public final RadioButton button, button1, button2;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private WaitForFreeBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        ivTopBanner = root.findViewById(R.id.ivTopBanner);
        button = root.findViewById(R.id.button);
        button1 = root.findViewById(R.id.button1);
        button2 = root.findViewById(R.id.button2);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static WaitForFreeBinding inflate(LayoutInflater inflater) {
        // Without a parent the root has no container layout params until the caller attaches it.
        // The cast requires the layout's top element to be a LinearLayout.
        return new WaitForFreeBinding((LinearLayout) inflater.inflate(R.layout.wait_for_free, null, false));
    }
}
