/*
 * Single-method callback that RefreshHandler invokes when it handles a refresh message.
 */
package com.eltetec.offerwall.core;

public interface RefreshCallback {
    void onDone();
}
