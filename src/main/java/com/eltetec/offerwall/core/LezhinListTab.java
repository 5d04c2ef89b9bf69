/*
 * An OfferListTab that keeps all of its parent's list behaviour but swaps in the Lezhin header
 * layout and opens EltetecLezhinDetailActivity for details. It uses the four-argument parent
 * constructor, so its tab position is always 0.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.lezhin.EltetecLezhinDetailActivity;

import java.util.ArrayList;

public class LezhinListTab extends OfferListTab {

    public LezhinListTab(Fragment fragment, UserInfo2 userInfo, TabListener tabImpl, ArrayList<OfferItem> offerItem) {
        super(fragment, userInfo, tabImpl, offerItem);
    }

    @Override
    public View getListHeader(ViewGroup parent) {
        // The header is inflated with attachToRoot false, so it is returned unattached and the
        // caller decides where it goes.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_lezhin, parent, false);
    }

    @Override
    public Intent intentDetailActivity() {
        return new Intent(context, EltetecLezhinDetailActivity.class);
    }
}
