/*
 * Only the tab hook differs from the default offerwall: it returns a CustomTab built from this
 * activity and the base's userInfo.
 */
package com.eltetec.offerwall.ui.custom.fanplus;

import com.eltetec.offerwall.core.CustomTab;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/** The full-screen offerwall of the FanPlus publisher, with its tab view (as its embedded view). */
public class EltetecFanPlusActivity extends EltetecDefaultActivity {

    @Override
    public EltetecBaseTabView createTabView() {
        return new CustomTab(this, userInfo);
    }
}
