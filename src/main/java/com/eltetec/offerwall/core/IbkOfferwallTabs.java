/*
 * Tab configuration for one offerwall variant. It supplies two or three tab titles, splits one
 * offer list into per-tab lists by reward type and the featured flag, and picks the starting tab
 * from the user's category. The third tab exists only when the view info does not disable CPS.
 * getTabList and getFirstTabPosition both check that same flag, so the starting position stays
 * within the tab count. The layout and color hooks inflate this variant's own tab and footer
 * views.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class IbkOfferwallTabs extends DefaultTabView {

    public IbkOfferwallTabs(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }

    /**
     * Categories 1 and 2 start on tab 0 and category 3 on tab 1. Category 4 starts on tab 2 only
     * when CPS is enabled; with CPS disabled it falls back to 0, as does every other category.
     */
    @Override
    public int getFirstTabPosition() {
        int category = getUserInfo().getCategory();
        if (category == 1 || category == 2) {
            return 0;
        } else if (category == 3) {
            return 1;
        } else if (category == 4 &&
                !getUserInfo().getViewInfo().isDisableCPS()) {
            return 2;
        }
        return 0;
    }

    @Override
    public ArrayList<OfferItem> getItems(ArrayList<OfferItem> items, int tabPosition) {
        // A new list is always returned. It is empty for null or empty input, or for any position
        // other than 0, 1 or 2.
        ArrayList<OfferItem> filteredItems = new ArrayList<>();
        if (items == null || items.size() <= 0) {
            return filteredItems;
        }
        // Tab 0 excludes reward types 3 and 4 and all featured offers. Tab 1 takes reward type 3
        // whether featured or not, and tab 2 takes reward type 4 or any featured offer, so a
        // featured offer of type 3 appears in both tab 1 and tab 2. Every item must have a
        // non-null detail.
        if (tabPosition == 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getDetail().getRewardType() != 3 &&
                        items.get(i).getDetail().getRewardType() != 4 &&
                        !items.get(i).getDetail().isFeatured()) {
                    filteredItems.add(items.get(i));
                }
            }
        } else if (tabPosition == 1) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getDetail().getRewardType() == 3) {
                    filteredItems.add(items.get(i));
                }
            }
        } else if (tabPosition == 2) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getDetail().getRewardType() == 4 ||
                        items.get(i).getDetail().isFeatured()) {
                    filteredItems.add(items.get(i));
                }
            }
        }
        return filteredItems;
    }

    @Override
    public View getListFooter(LayoutInflater layoutInflater) {
        // The footer is inflated with no parent, so its root layout params are not applied until
        // it is attached.
        return layoutInflater.inflate(R.layout.eltetec_footer_ibk, null, false);
    }

    @Override
    public List<Integer> getTabList() {
        ArrayList<Integer> tabs = new ArrayList<>();
        tabs.add(R.string.eltetec_offerwall_ibk_tab1);
        tabs.add(R.string.eltetec_offerwall_ibk_tab2);
        if (!getUserInfo().getViewInfo().isDisableCPS()) {
            tabs.add(R.string.eltetec_offerwall_ibk_tab3);
        }
        return tabs;
    }

    @Override
    public View getTabView(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.eltetec_tab_view_ibk, null);
    }

    @Override
    public int getUnselectedTabTextColor() {
        // Resolves the color through the context field inherited from DefaultTabView.
        return ContextCompat.getColor(context, R.color.eltetec_offerwall_tab_ibk_unselect);
    }

    @Override
    public boolean isDefaultUITab() {
        return false;
    }
}
