/*
 * Declares the injection entry point for the customer-center screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity;

public interface CustomerCenterComponent {
    void inject(CustomerCenterActivity activity);
}
