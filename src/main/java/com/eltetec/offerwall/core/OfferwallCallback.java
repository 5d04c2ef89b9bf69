package com.eltetec.offerwall.core;

/**
 * The outcome of OfferwallInitializer.initializeAsync: ready (the ad id is known) or failed.
 */
public interface OfferwallCallback {


    void onSuccess();

    void onFailure();
}
