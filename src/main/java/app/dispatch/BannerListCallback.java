/*
 * Bridges the infinite banner's exposure events to the home screen. Each callback passes the
 * stored fragment and the list of exposed banners to the static HomeFragment.onBannersExposed.
 */
package app.dispatch;

import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator;

import java.util.ArrayList;

public final class BannerListCallback implements InfiniteBannerWithIndicator.OnBannerExposureListener {

    public final HomeFragment fragment;

    public BannerListCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator.OnBannerExposureListener
    public final void onBannerExposed(ArrayList arrayList) {
        HomeFragment.onBannersExposed(this.fragment, arrayList);
    }
}
