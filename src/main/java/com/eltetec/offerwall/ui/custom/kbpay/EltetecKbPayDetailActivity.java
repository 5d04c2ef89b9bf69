/*
 * Customizes the default detail screen with its own layout, a white bar color and a hidden header.
 */
package com.eltetec.offerwall.ui.custom.kbpay;

import android.os.Bundle;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import compat.ColorResolver;

public class EltetecKbPayDetailActivity extends EltetecDefaultDetailActivity {

    @Override
    public int getDetailLayoutId() {
        return R.layout.eltetec_detail_activity_kb;
    }

    @Override
    public int getBarColor() {
        return ColorResolver.getColor(this, R.color.eltetec_white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so hiding the header wins over anything the parent's
        // creation step set.
        setHeaderVisible(false);
    }

}
