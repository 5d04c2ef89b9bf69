package com.eltetec.offerwall.ui.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.HeaderImpl;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;

import java.util.ArrayList;
import java.util.List;

/** Base of the offerwall's tab views: the hooks each tab view answers and their default versions. */
public abstract class EltetecBaseTabView {

    protected Context context;
    protected EltetecCloseImpl closeImpl;
    protected HeaderImpl headerImpl;

    public void setHeaderImpl(HeaderImpl headerImpl) {
        this.headerImpl = headerImpl;
    }

    public abstract List<Integer> getTabList();
    public abstract UserInfo2 getUserInfo();
    public abstract View getTabView(Context context);
    public abstract int getUnselectedTabTextColor();
    public abstract int getSelectedTabIndicatorColor();
    public abstract void wasFirstItemVisible(boolean visible);
    public abstract int getFirstTabPosition();
    public abstract FragmentActivity getFragmentActivity();
    public abstract Intent intentContactActivity(Context context);
    public abstract boolean isDefaultUITab();
    public abstract boolean isScrollUp();
    public abstract View getListFooter(LayoutInflater inflater);
    public abstract ArrayList<OfferItem> getItems(ArrayList<OfferItem> itemList, int tabPosition);

    /** Builds the tab view: the tab bar with one title per tab, the first tab selected. */
    public View getView(EltetecCloseImpl closeImpl) {
        this.closeImpl = closeImpl;
        context = getFragmentActivity();
        View view = getTabView(context);
        ViewGroup tabs = view.findViewById(R.id.eltetec_tab);
        List<Integer> titles = getTabList();
        int first = getFirstTabPosition();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(context);
            tab.setText(titles.get(i));
            tab.setTextColor(i == first ? getSelectedTabIndicatorColor() : getUnselectedTabTextColor());
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The tab bar is shown at once, so the screen's header may show now.
        if (headerImpl != null) {
            headerImpl.onDismiss();
        }
        return view;
    }

    public void destroyView() {
        closeImpl = null;
    }

    public void refreshOfferwall() {
    }

    public List<Integer> getDefaultTabList() {
        ArrayList<Integer> tabs = new ArrayList<>();
        tabs.add(R.string.eltetec_offerwall_tab_all);
        return tabs;
    }

    public List<Integer> getScrollTabList() {
        return getDefaultTabList();
    }

    public View getInflateDefaultTabView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.eltetec_tab_view, null);
    }

    public View getInflateBaseCustomtTabView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.eltetec_tab_view_custom, null);
    }

    public int getDefaultSelectedTabIndicatorColor() {
        return ContextCompat.getColor(context, R.color.eltetec_offerwall_tab_indicator);
    }

    public Intent intentDefaultContactActivity(Context context) {
        return new Intent().setClassName(context, "com.eltetec.offerwall.ui.contact.EltetecContactActivity");
    }

    public boolean isDefaultScrollUp() {
        return true;
    }

    public View getDefaultFooterView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.eltetec_footer, null, false);
    }

    /** The default UI has one tab holding the whole list. */
    public ArrayList<OfferItem> getDefaultItems(ArrayList<OfferItem> itemList, int tabPosition) {
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public ArrayList<OfferItem> getScrollTabItems(ArrayList<OfferItem> itemList, int tabPosition) {
        return getDefaultItems(itemList, tabPosition);
    }
}
