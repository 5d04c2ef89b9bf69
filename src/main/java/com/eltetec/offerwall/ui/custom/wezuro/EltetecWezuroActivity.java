/*
 * Customizes the default offerwall screen with a WezuroPresenter from the inherited
 * offerwallConfig, the parent's default header view and its own bar color, with no header title.
 * The other screen behavior comes from EltetecDefaultActivity.
 */
package com.eltetec.offerwall.ui.custom.wezuro;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.model.WezuroPresenter;
import com.eltetec.offerwall.ui.base.OfferwallPresenter;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

import compat.ColorResolver;

public class EltetecWezuroActivity extends EltetecDefaultActivity {

    @Override
    public View createHeaderView(LayoutInflater layoutInflater) {
        return createDefaultHeaderView(layoutInflater);
    }

    @Override
    public OfferwallPresenter createPresenter() {
        return new WezuroPresenter(this, offerwallConfig);
    }

    @Override
    public int getBarColor() {
        return ColorResolver.getColor(this, R.color.eltetec_offerwall_wezuro_bar_color);
    }

    @Override
    public boolean showHeaderTitle() {
        // Returning false tells the parent not to show a title in the header built by
        // createHeaderView.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
