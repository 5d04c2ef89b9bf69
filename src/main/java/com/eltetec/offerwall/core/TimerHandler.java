/*
 * Turns every message delivered on its looper into one onTick call. The message's content is
 * ignored, and the callback runs on that looper's thread.
 */
package com.eltetec.offerwall.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The banner header's timer: each message it gets is one tick handed to its callback. */
public class TimerHandler extends Handler {
    private final TimerCallback callback;

    public TimerHandler(Looper looper, TimerCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onTick();
    }
}
