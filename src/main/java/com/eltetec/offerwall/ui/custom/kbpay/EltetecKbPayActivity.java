/*
 * Customizes the default offerwall screen with a KbPayPresenter and a header inflated from the
 * eltetec_header_lpoint layout.
 */
package com.eltetec.offerwall.ui.custom.kbpay;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.model.KbPayPresenter;
import com.eltetec.offerwall.ui.base.OfferwallPresenter;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecKbPayActivity extends EltetecDefaultActivity {

    @Override
    public View createHeaderView(LayoutInflater layoutInflater) {
        // The header is inflated with a null root and attachToRoot false, so the caller decides
        // where it is placed and no parent layout params are applied.
        return layoutInflater.inflate(R.layout.eltetec_header_lpoint, null, false);
    }

    @Override
    public OfferwallPresenter createPresenter() {
        return new KbPayPresenter(this, offerwallConfig);
    }
}
