/*
 * Tab view that uses the default tab view's scrollable tab list and item selection, and inflates
 * the base custom tab view instead of the default UI tab. It forwards first-item visibility to a
 * toggle callback supplied by its owner, which uses it to change the screen title.
 */
package com.eltetec.offerwall.ui.custom.naverPay;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.core.DefaultTabView;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.OnToggleListener;
import com.eltetec.offerwall.core.UserInfo2;

import java.util.ArrayList;
import java.util.List;

public class EltetecNaverPayTabView extends DefaultTabView {
    private final OnToggleListener titleImpl;

    public EltetecNaverPayTabView(FragmentActivity fragment, UserInfo2 userInfo, OnToggleListener titleImpl) {
        super(fragment, userInfo);
        this.titleImpl = titleImpl;
    }

    @Override
    public List<Integer> getTabList() {
        return getScrollTabList();
    }

    @Override
    public ArrayList<OfferItem> getItems(ArrayList<OfferItem> items, int category) {
        return getScrollTabItems(items, category);
    }

    /**
     * With a null callback this does nothing; otherwise the visibility flag is passed on
     * unchanged.
     */
    @Override
    public void wasFirstItemVisible(boolean visible) {
        if (titleImpl != null) {
            titleImpl.onToggled(visible);
        }
    }

    @Override
    public boolean isDefaultUITab() {
        return false;
    }

    @Override
    public View getTabView(Context context) {
        return getInflateBaseCustomtTabView(context);
    }
}
