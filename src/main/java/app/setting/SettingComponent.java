/*
 * Declares the injection entry point for the settings screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.SettingActivity;

public interface SettingComponent {
    void inject(SettingActivity activity);
}
