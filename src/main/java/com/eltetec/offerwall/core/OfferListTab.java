/*
 * The standard offer list tab. It keeps the fragment, user info, listener and offer items it is
 * built with and answers the base list view's hooks, mostly by delegating to EltetecBaseListView's
 * default implementations. The item layout follows the offerwall type in the user's view info, and
 * the position is fixed at construction. Because it is not the simple-offerwall tab, the refresh
 * and background-colour hooks do nothing and getOfferwallSimple returns null.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.ui.base.EltetecBaseListView;

import java.util.ArrayList;
import java.util.List;

public class OfferListTab extends EltetecBaseListView {

    /**
     * Protected so subclasses can read it; the four-argument constructor sets it to 0.
     */
    protected int position;

    protected final UserInfo2 offerwallUserInfo;
    private final Fragment fragment;
    /**
     * Kept by reference as passed, so changes the caller makes to the list show through
     * getOfferItems.
     */
    private final ArrayList<OfferItem> items;

    public OfferListTab(Fragment fragment, UserInfo2 userInfo, TabListener tabImpl, ArrayList<OfferItem> offerItems, int position) {
        this.fragment = fragment;
        offerwallUserInfo = userInfo;
        // tabImpl is inherited from EltetecBaseListView; both constructors must set it.
        this.tabImpl = tabImpl;
        this.items = offerItems;
        this.position = position;
    }

    public OfferListTab(Fragment fragment, UserInfo2 offerwallUserInfo, TabListener tabImpl, ArrayList<OfferItem> items) {
        this.fragment = fragment;
        this.offerwallUserInfo = offerwallUserInfo;
        this.tabImpl = tabImpl;
        this.items = items;
        this.position = 0;
    }

    @Override
    public boolean isSimpleOfferwallTab() {
        return false;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void startDetailActivity(ActivityResultLauncher<Intent> launcher, OfferItem offerItem) {
        startDefaultDetailActivity(launcher, offerItem);
    }

    @Override
    public View getListVew(Context context) {
        return getDefaultListView(context);
    }

    @Override
    public int getTabPosition() {
        return position;
    }

    @Override
    public UserInfo2 getUserInfo() {
        return offerwallUserInfo;
    }

    @Override
    public Intent intentDetailActivity() {
        return intentDefaultDetailActivity();
    }

    @Override
    public View getListItemVew(ViewGroup parent) {
        // Requires getViewInfo() to be non-null; its offerwall type picks the item layout.
        return getDefaultListItemView(parent, offerwallUserInfo.getViewInfo().getOfferwallType());
    }

    @Override
    public void setRecyclerBackgroundColor() {
    }

    @Override
    public View getListHeader(ViewGroup parent) {
        return getDefaultHeaderView(parent);
    }

    @Override
    public CustomViewProvider getListInterface() {
        return getDefaultlistInterface();
    }

    @Override
    public List<OfferItem> getOfferItems() {
        return items;
    }

    @Override
    public Offerwall getOfferwallSimple() {
        return null;
    }

    @Override
    public int getSortText() {
        return getDefaultSortText();
    }

    @Override
    public void refreshTab(Context context, OfferwallListAdapter adapter, TabListener tabListener) {
    }

    @Override
    public void selectItem(OfferItem offerItem) {
        defaultSelectItem(offerItem);
    }

    @Override
    public void sortList(AppCompatTextView textSort) {
        defaultSortList(textSort);
    }

    /**
     * Decided from the first item alone: a list whose first item's settings report hasMore counts
     * as a CPS tab. A null or empty list gives false.
     */
    public boolean isCPSTab() {
        if (items != null && !items.isEmpty()) {
            OfferItem offerItem = items.get(0);
            return offerItem.getSettings().isHasMore();
        }
        return false;
    }
}
