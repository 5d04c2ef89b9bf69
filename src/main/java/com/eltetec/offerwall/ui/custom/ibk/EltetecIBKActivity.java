/*
 * Only the tab hook differs from the default offerwall: it returns an IbkOfferwallTabs built from
 * this activity and the base's userInfo.
 */
package com.eltetec.offerwall.ui.custom.ibk;

import com.eltetec.offerwall.core.IbkOfferwallTabs;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/** The full-screen offerwall of the IBK publishers, with its tab view (as its embedded view). */
public class EltetecIBKActivity extends EltetecDefaultActivity {

    @Override
    public EltetecBaseTabView createTabView() {
        return new IbkOfferwallTabs(this, userInfo);
    }
}
