/*
 * Detail screen with its own layout, a banner height that allows for side margins, and a header
 * title chosen by user category.
 */
package com.eltetec.offerwall.ui.custom.naverPay;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecNaverPayDetailActivity extends EltetecDefaultDetailActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.eltetec_detail_activity_naverpay;
    }

    /**
     * 40dp in pixels is removed before scaling. For example, width 1080 at density 3 gives (1080 −
     * 120) × 1.083 = 1039.68, truncated to 1039.
     */
    @Override
    public int getBannerHeight(int width) {
        // 좌우 여백을 뺀 너비에 배너 이미지 비율 적용
        return (int) ((width - OfferwallUtils.dpToPxInt(this, 40f)) * 1.083f);
    }

    /**
     * Only categories 5 and 6 have their own titles; every other value uses the default title.
     */
    @Override
    public String getHeaderTitleText() {
        if(userInfo.getCategory()==5){
            return getString(R.string.eltetec_offerwall_naver_title_simple);
        }
        if(userInfo.getCategory()==6){
            return getString(R.string.eltetec_offerwall_naver_title_game);
        }
        return getDefaultTitle();
    }

}
