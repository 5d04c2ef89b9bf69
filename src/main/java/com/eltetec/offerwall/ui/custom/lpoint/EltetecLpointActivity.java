/*
 * Default offerwall screen with its own header layout, a title from string resources and a
 * CustomOfferTab for the tab area. Each override supplies one piece that the default activity
 * would otherwise provide.
 */
package com.eltetec.offerwall.ui.custom.lpoint;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CustomOfferTab;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecLpointActivity extends EltetecDefaultActivity {

    @Override
    public View createHeaderContent(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not applied, and the view comes
        // back unattached.
        return inflater.inflate(R.layout.eltetec_header_lpoint, null, false);
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.eltetec_offerwall_lpoint_title);
    }

    @Override
    public EltetecBaseTabView createTabView() {
        return new CustomOfferTab(this, userInfo);
    }
}
