/*
 * Only the tab hook differs from the default offerwall: it returns a HanaTabView built from this
 * activity and the base's userInfo.
 */
package com.eltetec.offerwall.ui.custom.hana;

import com.eltetec.offerwall.core.HanaTabView;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/** The full-screen offerwall of the Hana publisher, with its tab view (as its embedded view). */
public class EltetecHanaActivity extends EltetecDefaultActivity {

    @Override
    public EltetecBaseTabView createTabView() {
        return new HanaTabView(this, userInfo);
    }
}
