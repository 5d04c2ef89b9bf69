/*
 * Answers each hook of EltetecBaseActivity with the base's default: its header, tab view and
 * layout, no extra content views, a null header title and a back button. Subclasses override
 * single hooks, most often createTabView.
 */
package com.eltetec.offerwall.ui.custom.basic;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.ui.base.EltetecBaseActivity;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;

/** The full-screen offerwall with the default header, layout and tab view; partner screens override parts of it. */
public class EltetecDefaultActivity extends EltetecBaseActivity {

    @Override
    public View createHeaderContent(LayoutInflater inflater) {
        return createDefaultHeader(inflater);
    }

    /**
     * Empty, so the default layout adds no views of its own.
     */
    @Override
    public void setupContentViews() {
    }

    @Override
    public String getHeaderTitle() {
        return null;
    }

    @Override
    public EltetecBaseTabView createTabView() {
        return createDefaultTabView();
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return getDefaultLayoutResId();
    }
}
