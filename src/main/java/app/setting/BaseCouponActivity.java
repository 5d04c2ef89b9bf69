/*
 * Base for the coupon screen, built on HomeActivity. A CouponContextDispatcher added in the
 * constructor calls inject when a context is available, which injects the CouponComponent once.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.CouponActivity;

import app.home.HomeActivity;

/**
 * ===== CouponActivity ===================
 */
public abstract class BaseCouponActivity extends HomeActivity {

    public boolean componentInjected = false;

    public BaseCouponActivity() {
        super();
        this.addOnContextAvailableListener(new CouponContextDispatcher(this));
    }

    @Override
    public final void inject() {
        if (!componentInjected) {
            componentInjected = true;
            ((CouponComponent) generatedComponent()).inject((CouponActivity) this);
        }
    }
}
