/*
 * DefaultTabView variant that builds its tab view from the base custom tab layout and reports
 * itself as not the default UI tab, leaving everything else to DefaultTabView.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.View;

public class HanaTabView extends DefaultTabView {

    public HanaTabView(androidx.fragment.app.FragmentActivity activity, UserInfo2 user) {
        super(activity, user);
    }

    @Override
    public View getTabView(Context context) {
        return this.getInflateBaseCustomtTabView(context);
    }


    @Override
    public boolean isDefaultUITab() {
        return false;
    }
}
