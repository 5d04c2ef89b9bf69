/*
 * Reports the outcome of an action through one of two no-argument methods.
 */
package com.eltetec.offerwall.core;

public interface ActionCallback {
    void onSuccess();
    void onFailure();
}
