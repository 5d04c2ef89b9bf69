/*
 * Keeps the default offerwall and overrides two hooks: the header is inflated from the category
 * header layout, and the tabs are a ScrollTabAdapter built from this activity and the base's
 * userInfo.
 */
package com.eltetec.offerwall.ui.custom.basic_category;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ScrollTabAdapter;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/** The full-screen offerwall of the category publishers: category header and scrolling category tabs (as their embedded view). */
public class EltetecCategoryActivity extends EltetecDefaultActivity {

    @Override
    public View createHeaderContent(LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the base decides where the header goes.
        return inflater.inflate(R.layout.eltetec_header_category, null, false);
    }

    @Override
    public EltetecBaseTabView createTabView() {
        return new ScrollTabAdapter(this, userInfo);
    }
}
