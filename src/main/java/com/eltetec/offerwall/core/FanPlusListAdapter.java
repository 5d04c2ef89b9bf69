/*
 * Specializes OfferListTab for one offer list. Rows use a dedicated fanplus layout when
 * OfferwallUtils.isTypeThree accepts the user info, and otherwise fall back to the default row for
 * the view info's offerwall type. intentDetailActivity builds an intent for
 * EltetecFanPlusDetailActivity.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.fanplus.EltetecFanPlusDetailActivity;

import java.util.ArrayList;

public class FanPlusListAdapter extends OfferListTab {

    public FanPlusListAdapter(
            androidx.fragment.app.Fragment activity,
            UserInfo2 offerwallUserInfo,
            final TabListener listener,
            final ArrayList<OfferItem> items
    ) {
        super(activity, offerwallUserInfo, listener, items);
    }

    @Override
    public View getListItemVew(ViewGroup parent) {
        if (OfferwallUtils.isTypeThree(offerwallUserInfo)) {
            // The row takes the parent's layout params but is not attached to it, because the list
            // attaches it itself.
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eltetec_list_item_fanplus, parent, false);
        }  else {
            return getDefaultListItemView(parent, offerwallUserInfo.getViewInfo().getOfferwallType());
        }
    }

    @Override
    public Intent intentDetailActivity() {
        return new Intent(context, EltetecFanPlusDetailActivity.class);
    }

}
