/*
 * Single-method callback interface; onConfirm takes no arguments and returns nothing.
 */
package com.eltetec.offerwall.core;

public interface EndlessBannerTimer {
    void onConfirm();
}
