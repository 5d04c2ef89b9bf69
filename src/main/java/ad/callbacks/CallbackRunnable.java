/*
 * Runnable that defers one of two callbacks until it runs, chosen by kind. Kind 0 hands target and
 * payload to TnkOfferwall$forceJoin$1.a as a BiConsumer and a TnkError; every other kind hands
 * them to AdDetailNewsDialog.a as the dialog and a String.
 */
package ad.callbacks;

import functions.BiConsumer;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.TnkOfferwall$forceJoin$1;
import com.tnkfactory.ad.basic.AdDetailNewsDialog;

import java.io.Serializable;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Serializable payload;
    public final Object target;

    public CallbackRunnable(Object obj, Serializable serializable, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The casts rely on the caller pairing kind with matching types; a mismatch fails
                // with ClassCastException only when run is invoked, not at construction.
                TnkOfferwall$forceJoin$1.a((BiConsumer) this.target, (TnkError) this.payload);
                return;
            default:
                AdDetailNewsDialog.a((AdDetailNewsDialog) this.target, (String) this.payload);
                return;
        }
    }
}
