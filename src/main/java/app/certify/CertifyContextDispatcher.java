package app.certify;

import app.home.HomeActivity;
import app.shared.InjectableActivity;

/**
 * Runs injection when a context becomes available; ordinal picks which owner type to cast to.
 */
public final class CertifyContextDispatcher implements g.b_2 {
    public final int ordinal;
    public final HomeActivity owner;

    public CertifyContextDispatcher(HomeActivity owner, int ordinal) {
        this.ordinal = ordinal;
        this.owner = owner;
    }

    /**
     * Ordinal 0 requires the owner to be a BaseAdultCertifyActivity, otherwise the cast throws.
     */
    @Override
    public final void a(f.i_2 context) {
        switch (this.ordinal) {
            case 0:
                ((BaseAdultCertifyActivity) this.owner).injectIfNeeded();
                return;
            default:
                ((InjectableActivity) this.owner).injectIfNeeded();
                return;
        }
    }
}
