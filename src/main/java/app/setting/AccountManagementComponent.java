/*
 * Declares the injection entry point for the account-management screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.AccountManagementActivity;

public interface AccountManagementComponent {
    void inject(AccountManagementActivity activity);
}
