/*
 * Offerwall screen with its own header layout and an empty starting title. Its tab view reports
 * list visibility through a toggle callback, and the callback rewrites the header title from that
 * flag and the user's category.
 */
package com.eltetec.offerwall.ui.custom.naverPay;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OnToggleListener;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecNaverPayActivity extends EltetecDefaultActivity {

    @Override
    public View createHeaderContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.eltetec_header_naverpay, null, false);
    }

    @Override
    public String getHeaderTitle() {
        return "";
    }

    @Override
    public EltetecBaseTabView createTabView() {
        // The flag is true while the tab view's first list item is visible, and then the title
        // becomes a single space. Otherwise category 5 gives the simple title and 6 gives the game
        // title. Any other category leaves the title as it was, and missing user info falls back
        // to the simple title.
        return new EltetecNaverPayTabView(this, userInfo, new OnToggleListener() {
            @Override
            public void onToggled(boolean scrollable) {
                if (scrollable) {
                    setHeaderTitle(" ");
                } else if (userInfo != null) {
                    if (userInfo.getCategory() == 5) {
                        setHeaderTitle(getString(R.string.eltetec_offerwall_naver_title_simple));
                    } else if (userInfo.getCategory() == 6) {
                        setHeaderTitle(getString(R.string.eltetec_offerwall_naver_title_game));
                    }
                } else {
                    setHeaderTitle(getString(R.string.eltetec_offerwall_naver_title_simple));
                }
            }
        });
    }
}
