/*
 * Detail screen for this offer set that supplies its own layout and a banner height derived from
 * the width.
 */
package com.eltetec.offerwall.ui.custom.lpoint;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecLpointDetailActivity extends EltetecDefaultDetailActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.eltetec_detail_activity_lpoint;
    }

    /**
     * For example, a width of 1000 gives 1000 × 1.083 = 1083; the int cast drops any fraction.
     */
    @Override
    public int getBannerHeight(int width) {
        // 배너 이미지 비율에 맞춘 높이
        return (int) (width * 1.083f);
    }
}
