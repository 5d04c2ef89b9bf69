/*
 * Offer list tab for one app group. It supplies that group's own header, row and list layouts and
 * opens the IBK detail screen for a chosen offer.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.ibk.EltetecIBKDetailActivity;

import java.util.ArrayList;

public class IbkTabAdapter extends OfferListTab {

    public IbkTabAdapter(androidx.fragment.app.Fragment activity, UserInfo2 info, TabListener titles, ArrayList<OfferItem> contents) {
        super(activity, info, titles, contents);
    }

    @Override
    public View getListHeader(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_header_sort_ibk, parent, false);
    }

    @Override
    public View getListItemVew(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_ibk, parent, false);
    }

    @Override
    public View getListVew(Context context) {
        // Inflated with no parent, so the root layout parameters from XML are not applied until
        // the caller adds the view to a container.
        return LayoutInflater.from(context)
                .inflate(R.layout.eltetec_list_view_ibk, null, false);
    }

    @Override
    public Intent intentDetailActivity() {
        return new Intent(context, EltetecIBKDetailActivity.class);
    }
}
