/*
 * Tab view that uses the scrolling tab list, its items and a custom tab layout from
 * DefaultTabView, and reports itself as not the default UI tab.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ScrollTabAdapter extends DefaultTabView {

    public ScrollTabAdapter(androidx.fragment.app.FragmentActivity fragmentManager, UserInfo2 userInfo) {
        super(fragmentManager, userInfo);
    }

    @Nullable
    @Override
    public ArrayList<OfferItem> getItems(@NonNull ArrayList<OfferItem> offerList, int index) {
        return getScrollTabItems(offerList, index);
    }

    @Override
    public List<Integer> getTabList() {
        return getScrollTabList();
    }

    @Override
    public View getTabView(Context context) {
        return getInflateBaseCustomtTabView(context);
    }

    @Override
    public boolean isDefaultUITab() {
        // Returning false makes the base class treat this as a custom tab view.
        return false;
    }
}
