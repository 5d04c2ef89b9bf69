/*
 * Declares the injection entry point for the business-information screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.BusinessInfoActivity;

public interface BusinessInfoComponent {
    void inject(BusinessInfoActivity activity);
}
