package com.eltetec.offerwall.ui.custom.solsaza;

import com.eltetec.offerwall.core.SolsazaContent;
import com.eltetec.offerwall.ui.base.PageContent;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/**
 * Default offerwall screen whose page content is a SolsazaContent built from params.
 */
public class EltetecSolsazaActivity extends EltetecDefaultActivity {

    @Override
    public PageContent createContent() {
        return new SolsazaContent(this, params);
    }
}
