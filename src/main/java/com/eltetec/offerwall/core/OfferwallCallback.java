package com.eltetec.offerwall.core;

/**
 * Two callbacks, one for a tab being shown and one for it being hidden.
 */
public interface OfferwallCallback {


    void onTabShown();

    void onTabHidden();
}
