/*
 * Lets a host supply its own sort header and item views (a null view means the default layout is
 * used) and receive click callbacks for sort, item, check-in, extra and banner.
 */
package com.eltetec.offerwall.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public interface CustomViewProvider {
    View createSortView(ViewGroup parent);
    View createItemView(ViewGroup parent);
    void onSortClicked(AppCompatTextView textView);
    void onItemClicked(OfferItem item);
    void onCheckInClicked(CheckInInfo info);
    void onExtraClicked(OfferExtra exta);
    void onBannerClicked(BannerItem2 banner);
}
