/*
 * Default offerwall screen whose tab area is replaced by a CustomTab2 built from the activity's
 * user info.
 */
package com.eltetec.offerwall.ui.custom.lezhin;

import com.eltetec.offerwall.core.CustomTab2;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecLezhinActivity extends EltetecDefaultActivity {

    @Override
    public EltetecBaseTabView createTabView() {
        return new CustomTab2(this, userInfo);
    }

}
