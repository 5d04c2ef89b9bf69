/*
 * List tab for these offers that plugs three pieces into the generic offer list: the detail
 * activity an item opens, the row layout and the list header layout. The constructor hands all its
 * arguments straight to the base tab.
 */
package com.eltetec.offerwall.ui.custom.naverPay;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.OfferListTab;
import com.eltetec.offerwall.core.TabListener;
import com.eltetec.offerwall.core.UserInfo2;

import java.util.ArrayList;

public class EltetecNaverPayList extends OfferListTab {
    private static final String TAG = "n0";

    public EltetecNaverPayList(Fragment fragmentManager, UserInfo2 userInfo, TabListener listener, ArrayList<OfferItem> items) {
        super(fragmentManager, userInfo, listener, items);
    }

    /**
     * Only the target class is set here; no extras are added to the intent.
     */
    @Override
    public Intent intentDetailActivity() {
        return new Intent(context, EltetecNaverPayDetailActivity.class);
    }

    /**
     * Both row and header inflation pass the parent so its layout params apply, but attachToRoot
     * is false, so the list itself places the views.
     */
    @Override
    public View getListItemVew(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_naverpay, parent, false);
    }

    @Override
    public View getListHeader(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_naverpay, parent, false);
    }

}
