/*
 * Provides a tab that reports it is not the default UI tab and uses the custom tab layout inflated
 * by DefaultTabView as its view; all other behaviour is inherited.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.View;

public class CustomTab extends DefaultTabView {

    public CustomTab(androidx.fragment.app.FragmentActivity fragment, UserInfo2 offerwallUserInfo) {
        super(fragment, offerwallUserInfo);
    }

    @Override
    public boolean isDefaultUITab() {
        return false;
    }

    @Override
    public View getTabView(final Context context) {
        return super.getInflateBaseCustomtTabView(context);
    }
}
