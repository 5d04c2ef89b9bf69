/*
 * Runnable whose single int, fixed at construction, picks one of two static calls: kind 0 runs
 * TnkCore.a(), and any other value runs ActivityLifecycleTracker.e().
 */
package ads;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.tnkfactory.ad.rwd.TnkCore;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;

    public TaskRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TnkCore.a();
                break;
            // Every kind other than 0 lands here, including negative values.
            default:
                ActivityLifecycleTracker.e();
                break;
        }
    }
}
