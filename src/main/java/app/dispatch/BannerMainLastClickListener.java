/*
 * Click listener for the last banner that logs banner_main_horizontal_last_new, then lets the
 * fragment handle the popup and finally reports the popup's tracking URL through
 * sendClickTracking.
 */
package app.dispatch;

import android.view.View;

import com.solsaza.zzamtoon_n.network.vo.Popup;

public final class BannerMainLastClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final Popup popup;

    public BannerMainLastClickListener(HomeFragment homeFragment, Popup popup) {
        this.fragment = homeFragment;
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        // The first argument is null; the event name alone separates this listener from the top
        // and bottom banner listeners.
        homeFragment.getFbLogEventUtil().logAnalyticsEvent(null, "banner_main_horizontal_last_new");
        Popup popup = this.popup;
        homeFragment.onBannerClick(popup);
        homeFragment.sendClickTracking(popup.getTracking_url());
    }
}
