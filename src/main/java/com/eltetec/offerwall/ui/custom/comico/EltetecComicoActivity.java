/*
 * Reuses the default offerwall screen but swaps in a ComicoPresenter built from this activity and
 * the inherited offerwallConfig.
 */
package com.eltetec.offerwall.ui.custom.comico;

import com.eltetec.offerwall.model.ComicoPresenter;
import com.eltetec.offerwall.ui.base.OfferwallPresenter;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecComicoActivity extends EltetecDefaultActivity {

    @Override
    public OfferwallPresenter createPresenter() {
        return new ComicoPresenter(this, offerwallConfig);
    }
}
