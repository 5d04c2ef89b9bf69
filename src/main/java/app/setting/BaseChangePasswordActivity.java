/*
 * Base for the change-password web view screen. The ChangePasswordContextDispatcher added in the
 * constructor calls inject when a context arrives, and componentInjected makes that injection
 * happen at most once.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.ChangePasswordActivity;

import app.webview2.WebViewActivity;

/**
 * ===== ChangePasswordActivity =====
 * Change password.
 */
public abstract class BaseChangePasswordActivity extends WebViewActivity {

    public boolean componentInjected = false;

    public BaseChangePasswordActivity() {
        super();
        this.addOnContextAvailableListener(new ChangePasswordContextDispatcher(this));
    }

    @Override
    public final void inject() {
        if (!componentInjected) {
            componentInjected = true;
            ((ChangePasswordComponent) generatedComponent()).inject((ChangePasswordActivity) this);
        }
    }
}
