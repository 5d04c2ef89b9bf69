/*
 * Default offerwall screen whose page content is a TmonetContent built from the activity's params.
 */
package com.eltetec.offerwall.ui.custom.tmonet;

import com.eltetec.offerwall.core.TmonetContent;
import com.eltetec.offerwall.ui.base.PageContent;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecTmonetActivity extends EltetecDefaultActivity {

    @Override
    public PageContent createContent() {
        return new TmonetContent(this, params);
    }
}
