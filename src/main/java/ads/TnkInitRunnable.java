/*
 * Runnable that calls TnkCore.b() each time it is run.
 */
package ads;

import com.tnkfactory.ad.rwd.TnkCore;

public final class TnkInitRunnable implements Runnable {
    @Override
    public final void run() {
        TnkCore.b();
    }
}
