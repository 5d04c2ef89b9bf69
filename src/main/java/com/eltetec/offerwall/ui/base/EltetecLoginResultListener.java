/*
 * Answers the header listener's single dismiss call by asking the activity it holds, through a
 * static method, to refresh its header.
 */
package com.eltetec.offerwall.ui.base;

import com.eltetec.offerwall.core.HeaderImpl;

/** Given to the tab view as its header listener: when the tab view is done with its header, the screen shows its own. */
class EltetecLoginResultListener implements HeaderImpl {
    private final EltetecBaseActivity activity;

    EltetecLoginResultListener(EltetecBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        EltetecBaseActivity.requestHeaderRefresh(activity);
    }
}
