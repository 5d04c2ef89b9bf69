package app.binding;

import android.widget.LinearLayout;

import com.solsaza.zzamtoon_n.view.common.DynamicViewPagerForMainBanner;

import java.util.ArrayList;

/**
 * Fields are typed as Object because the two constructors store unrelated values in them.
 */
public final class MainBannerBinding {

    public final Object items;

    public final Object pager;

    public MainBannerBinding(
            LinearLayout root,
            DynamicViewPagerForMainBanner pager
    ) {
        // The layout root is kept in items, not in a field of its own.
        this.items = root;
        this.pager = pager;
    }

    // Also used as a plain pair holding a billing value and its list
    public MainBannerBinding(
            com.android.billingclient.api.BillingResult value,
            ArrayList list
    ) {
        this.items = list;
        this.pager = value;
    }

}
