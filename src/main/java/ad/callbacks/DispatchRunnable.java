/*
 * Runnable that carries one target and a kind selector, and on run passes the target to one of
 * four static handlers. Kind 0 casts it to a Context for TnkSession.a, 1 to an AdDetailNewsDialog,
 * 2 to a TnkAdMyMenu, and any other kind to a TnkResultTask.
 */
package ad.callbacks;

import android.content.Context;

import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.basic.AdDetailNewsDialog;
import com.tnkfactory.ad.basic.TnkAdMyMenu;
import com.tnkfactory.ad.rwd.data.TnkResultTask;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TnkSession.a((Context) this.target);
                return;
            case 1:
                AdDetailNewsDialog.a((AdDetailNewsDialog) this.target);
                return;
            case 2:
                TnkAdMyMenu.a((TnkAdMyMenu) this.target);
                return;
            // Every kind above 2, and any negative kind, lands here, so an unexpected kind still
            // reaches TnkResultTask.a and its cast.
            default:
                TnkResultTask.a((TnkResultTask) this.target);
                return;
        }
    }
}
