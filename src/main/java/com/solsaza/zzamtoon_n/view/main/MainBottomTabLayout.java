/*
 * The selected state is driven only by index, so the order of the child views is the tab order.
 */
package com.solsaza.zzamtoon_n.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The legacy main screen's bottom tab bar: one child view per tab; the selected tab's view is marked selected.
 */
public class MainBottomTabLayout extends LinearLayout {
    public MainBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedTab(int tab) {
        // An index outside the children, such as -1, leaves every tab deselected.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == tab);
    }

}
