/*
 * Click listener for one bottom banner that, in order, logs the analytics event
 * banner_main_horizontal_bottom, asks the fragment to handle the popup, then sends the popup's
 * tracking URL through sendClickTracking.
 */
package app.dispatch;

import android.view.View;

import com.solsaza.zzamtoon_n.network.vo.Popup;

public final class BannerMainBottomClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final Popup popup;

    public BannerMainBottomClickListener(HomeFragment homeFragment, Popup popup) {
        this.fragment = homeFragment;
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        // Null is passed as the first argument; only the event name tells this banner apart from
        // its top and last siblings.
        homeFragment.getFbLogEventUtil().logAnalyticsEvent(null, "banner_main_horizontal_bottom");
        Popup popup = this.popup;
        homeFragment.onBannerClick(popup);
        homeFragment.sendClickTracking(popup.getTracking_url());
    }
}
