/*
 * A tab that reports itself as not the default UI tab and supplies, as its view, the one returned
 * by the inherited getInflateBaseCustomtTabView.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.View;

public class CustomTab2 extends DefaultTabView {

    public CustomTab2(androidx.fragment.app.FragmentActivity fragmentManager, UserInfo2 userInfo) {
        super(fragmentManager, userInfo);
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
