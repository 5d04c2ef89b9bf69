package app.setting;

import com.solsaza.zzamtoon_n.view.setting.AccountManagementActivity;

import app.account.AccountContextDispatcher;
import app.webview2.WebViewActivity;

/**
 * ===== AccountManagementActivity =========
 * WebView screen for Account Management.
 */
public abstract class BaseAccountManagementActivity extends WebViewActivity {

    /**
     * Ensures the component injects this activity at most once.
     */
    public boolean componentInjected = false;

    /**
     * Ordinal 1 makes the shared dispatcher take its non-default branch for this owner.
     */
    public BaseAccountManagementActivity() {
        super();
        this.addOnContextAvailableListener(new AccountContextDispatcher(this, 1));
    }

    /**
     * The flag is set before injecting, so a failed inject is not retried.
     */
    @Override
    public final void injectIfNeeded() {
        if (!componentInjected) {
            componentInjected = true;
            ((AccountManagementComponent) generatedComponent()).inject((AccountManagementActivity) this);
        }
    }
}
