/*
 * Tab variant of DefaultTabView that builds its view through the base custom tab inflater and
 * tells callers it is not a default UI tab.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.View;

public class CustomOfferTab extends DefaultTabView {
    @Override
    public View getTabView(Context context) {
        return getInflateBaseCustomtTabView(context);
    }

    @Override
    public boolean isDefaultUITab() {
        return false;
    }

    public CustomOfferTab(androidx.fragment.app.FragmentActivity fm, UserInfo2 userInfo) {
        super(fm, userInfo);
    }
}
