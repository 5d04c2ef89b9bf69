/*
 * Base for the settings screen on HomeActivity. The SettingContextDispatcher registered with
 * ordinal 0 calls inject when a context appears, and componentInjected keeps the SettingComponent
 * injection to one run.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.SettingActivity;

import app.home.HomeActivity;

/**
 * ===== SettingActivity =====
 */
public abstract class BaseSettingActivity extends HomeActivity {

    public boolean componentInjected = false;

    public BaseSettingActivity() {
        super();
        this.addOnContextAvailableListener(new SettingContextDispatcher(this, 0));
    }

    @Override
    public final void inject() {
        if (!componentInjected) {
            componentInjected = true;
            ((SettingComponent) generatedComponent()).inject((SettingActivity) this);
        }
    }
}
