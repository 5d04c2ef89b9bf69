/*
 * Runs one of two deferred actions chosen by kind, using two untyped arguments. With kind 0 it
 * passes first, as an AdPopcornRewardNativeAd, and second, as a String, to onRewardResult. Any
 * other kind cancels first as a Toast and, 500 ms later on the main looper, runs a
 * DelayedActivityTask built from second, as a WebviewViewerActivity, and the value 1.
 */
package com.igaworks.adpopcorn.nativead;

import tasks.DelayedActivityTask;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity;

public final class DeferredTask implements Runnable {
    /**
     * run casts first and second by kind, so objects of the wrong type cause a ClassCastException
     * only when the task runs.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind 0 hands a result to the native ad; any other kind closes the toast and schedules the viewer task
        switch (this.kind) {
            case 0:
                AdPopcornRewardNativeAd.onRewardResult((AdPopcornRewardNativeAd) this.first, (String) this.second);
                return;
            default:
                ((Toast) this.first).cancel();
                // Posting to the main looper runs the follow-up task on the UI thread even if this
                // Runnable runs elsewhere.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedActivityTask((WebviewViewerActivity) this.second, 1), 500);
                return;
        }
    }
}
