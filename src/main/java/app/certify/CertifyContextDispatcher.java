/*
 * Context-available listener that picks the owner's injection call by ordinal: 0 calls
 * injectIfNeeded on a BaseAdultCertifyActivity, and any other value calls the owner's inject.
 */
package app.certify;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.home.HomeActivity;

public final class CertifyContextDispatcher implements OnContextAvailableListener {
    public final int ordinal;
    public final HomeActivity owner;

    public CertifyContextDispatcher(HomeActivity owner, int ordinal) {
        this.ordinal = ordinal;
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.ordinal) {
            case 0:
                ((BaseAdultCertifyActivity) this.owner).injectIfNeeded();
                return;
            default:
                this.owner.inject();
                return;
        }
    }
}
