/*
 * Base for the customer-center screen on HomeActivity. The dispatcher registered with ordinal 0
 * casts back to this class and calls inject, which runs the component injection only on its first
 * call.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity;

import app.home.HomeActivity;

/**
 * ===== CustomerCenterActivity =====
 */
public abstract class BaseCustomerCenterActivity extends HomeActivity {

    public boolean componentInjected = false;

    public BaseCustomerCenterActivity() {
        super();
        this.addOnContextAvailableListener(
                new CustomerCenterContextDispatcher(this, 0)
        );
    }

    @Override
    public final void inject() {
        if (!componentInjected) {
            componentInjected = true;
            ((CustomerCenterComponent) generatedComponent()).inject((CustomerCenterActivity) this);
        }
    }
}
