/*
 * Keeps an Activity and a receiver field, but onEvent and unregister have empty bodies, so calling
 * them has no effect.
 */
package com.eltetec.offerwall.core;

import android.app.Activity;
import android.content.BroadcastReceiver;

class BroadcastHelper {
    private static final String TAG = "n2";

    private final Activity activity;
    private BroadcastReceiver receiver;

    public BroadcastHelper(Activity activity) {
        this.activity = activity;
    }

    public void onEvent(String eventName, String eventHistory) {

    }

    public void unregister() {

    }
}
