/*
 * Declares the injection entry point for the change-password screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.ChangePasswordActivity;

public interface ChangePasswordComponent {
    void inject(ChangePasswordActivity activity);
}
