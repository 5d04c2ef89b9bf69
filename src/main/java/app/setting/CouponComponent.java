/*
 * Declares the injection entry point for the coupon screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.CouponActivity;

public interface CouponComponent {
    void inject(CouponActivity activity);
}
