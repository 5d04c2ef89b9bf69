/*
 * Handler bound to the given Looper that calls RefreshCallback.onDone on that looper's thread for
 * MESSAGE_REFRESH and ignores every other message code.
 */
package com.eltetec.offerwall.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class RefreshHandler extends Handler {
    public static final int MESSAGE_REFRESH = 2024;

    private final RefreshCallback listener;

    public RefreshHandler(Looper looper, RefreshCallback value) {
        super(looper);

        this.listener = value;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == MESSAGE_REFRESH) {
            this.listener.onDone();
        }
    }
}
