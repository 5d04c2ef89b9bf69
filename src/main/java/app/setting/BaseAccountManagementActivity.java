/*
 * Base for the account-management web view screen, whose inject runs the component injection only
 * once, guarded by componentInjected.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.AccountManagementActivity;

import listeners.ContextAvailableHandler;
import app.webview2.WebViewActivity;

/**
 * ===== AccountManagementActivity =========
 * WebView screen for Account Management.
 */
public abstract class BaseAccountManagementActivity extends WebViewActivity {

    public boolean componentInjected = false;

    public BaseAccountManagementActivity() {
        super();
        // Registered in the constructor, so it is in place before the activity's context becomes
        // available.
        this.addOnContextAvailableListener(new ContextAvailableHandler(this, 1));
    }

    @Override
    public final void inject() {
        if (!componentInjected) {
            // Set before injecting, so repeated calls do nothing.
            componentInjected = true;
            ((AccountManagementComponent) generatedComponent()).inject((AccountManagementActivity) this);
        }
    }
}
