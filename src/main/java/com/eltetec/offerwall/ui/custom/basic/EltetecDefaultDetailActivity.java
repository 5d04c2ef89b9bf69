/*
 * Fills each hook of EltetecBaseDetailActivity from the base's own helpers: banner height from the
 * given width, the confirm button's text, the layout, the title and the formatted reward. It sets
 * up no extra views, and subclasses change single hooks.
 */
package com.eltetec.offerwall.ui.custom.basic;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity;

/** An ad's detail and participation with the default layout, title, reward text and banner size; partner screens override parts of it. */
public class EltetecDefaultDetailActivity extends EltetecBaseDetailActivity {

    @Override
    public int getBannerHeight(int width) {
        return calculateBannerHeight(width);
    }

    @Override
    public void styleConfirmText(AppCompatTextView confirmText) {
        setConfirmButtonText(confirmText);
    }

    @Override
    public void setupExtraViews() {
    }

    @Override
    public int getLayoutResId() {
        return getDefaultLayoutResId();
    }

    @Override
    public String getHeaderTitleText() {
        return getDefaultTitle();
    }

    @Override
    public String getRewardText() {
        return formatReward();
    }

    @Override
    public int getFooterColor() {
        // As an ARGB int, 0 is fully transparent.
        return 0;
    }
}
