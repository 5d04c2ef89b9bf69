/*
 * Supplies the stock tab setup for EltetecBaseTabView. It stores the activity and user info passed
 * to the constructor and returns them from the matching getters. Tab list, tab view, indicator
 * color, contact intent, scroll state, footer and per-tab item filtering are all delegated to the
 * base class's default helpers. It reports itself as the default UI tab, starts at tab 0 and
 * ignores first-item visibility.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;

import java.util.ArrayList;
import java.util.List;

public class DefaultTabView extends EltetecBaseTabView {

    protected final FragmentActivity fragmentActivity;
    protected final UserInfo2 offerwallUserInfo;

    public DefaultTabView(FragmentActivity fragmentActivity, UserInfo2 offerwallUserInfo) {
        this.fragmentActivity = fragmentActivity;
        this.offerwallUserInfo = offerwallUserInfo;
    }

    @Override
    public List<Integer> getTabList() {
        return getDefaultTabList();
    }

    @Override
    public UserInfo2 getUserInfo() {
        return offerwallUserInfo;
    }

    @Override
    public View getTabView(Context context) {
        return getInflateDefaultTabView(context);
    }

    @Override
    public int getUnselectedTabTextColor() {
        // This method takes no Context, so the color is resolved with the inherited context field.
        return ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04);
    }

    @Override
    public int getSelectedTabIndicatorColor() {
        return getDefaultSelectedTabIndicatorColor();
    }

    @Override
    public void wasFirstItemVisible(boolean visible) {

    }

    @Override
    public int getFirstTabPosition() {
        return 0;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    @Override
    public Intent intentContactActivity(Context context) {
        return intentDefaultContactActivity(context);
    }

    @Override
    public boolean isDefaultUITab() {
        return true;
    }

    @Override
    public boolean isScrollUp() {
        return isDefaultScrollUp();
    }

    @Override
    public View getListFooter(LayoutInflater inflater) {
        return getDefaultFooterView(inflater);
    }

    @Override
    public ArrayList<OfferItem> getItems(ArrayList<OfferItem> itemList, int tabPosition) {
        // The base default does the per-tab filtering; tabPosition is passed through unchanged.
        return getDefaultItems(itemList, tabPosition);
    }
}
