/*
 * Reuses OfferListTab's construction with the same four arguments and overrides only
 * intentDetailActivity. OfferwallListFragment picks it for publisher key 910889, and the returned
 * intent carries no extras yet.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.ui.custom.hana.EltetecHanaDetailActivity;

import java.util.ArrayList;

/**
 * Same list as OfferListTab, except the detail intent targets EltetecHanaDetailActivity.
 */
public class HanaOfferwallList extends OfferListTab {

    public HanaOfferwallList(Fragment fragment, UserInfo2 value, TabListener callback, ArrayList<OfferItem> items) {
        super(fragment, value, callback, items);
    }

    @Override
    public Intent intentDetailActivity() {
        return new Intent(this.context, EltetecHanaDetailActivity.class);
    }
}
