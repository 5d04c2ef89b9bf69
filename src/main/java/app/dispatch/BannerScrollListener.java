/*
 * Scroll observer that keeps HomeFragment.bannerHidden in step with whether the banner shows on
 * screen. On every scroll change it asks the banner for its global visible rectangle; when no part
 * is visible the flag becomes true, otherwise false.
 */
package app.dispatch;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator;

public final class BannerScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final InfiniteBannerWithIndicator banner;

    public final HomeFragment fragment;

    public BannerScrollListener(InfiniteBannerWithIndicator infiniteBannerWithIndicator, HomeFragment homeFragment) {
        this.banner = infiniteBannerWithIndicator;
        this.fragment = homeFragment;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        // The Rect is only the out-parameter getGlobalVisibleRect requires; its filled-in bounds
        // are never read.
        Rect rect = new Rect();
        boolean hidden = false;
        if (!this.banner.getGlobalVisibleRect(rect)) {
            hidden = true;
        }
        this.fragment.bannerHidden = hidden;
    }
}
