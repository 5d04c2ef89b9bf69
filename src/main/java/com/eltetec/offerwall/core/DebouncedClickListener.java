package com.eltetec.offerwall.core;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * The interval is measured on the uptime clock, so changes to the wall clock cannot block or
     * release clicks.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    public abstract void onSafeClick(View v);

    // Every click restarts the interval; a click within MIN_CLICK_INTERVAL of the previous one is ignored.
    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastClickTime;
        lastClickTime = now;
        // With lastClickTime at 0, the first click passes as long as uptime is over 500 ms.
        if (elapsed <= MIN_CLICK_INTERVAL) {
            return;
        }
        onSafeClick(v);
    }
}
