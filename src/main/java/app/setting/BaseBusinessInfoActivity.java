/*
 * Base for the business-information web view screen. A BusinessInfoContextDispatcher registered at
 * construction calls inject once a context is available, and componentInjected limits injection to
 * one run.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.BusinessInfoActivity;

import app.webview2.WebViewActivity;

/**
 * ===== 사업자정보 =====
 * WebView Activity.
 */
public abstract class BaseBusinessInfoActivity extends WebViewActivity {

    public boolean componentInjected = false;

    public BaseBusinessInfoActivity() {
        super();
        this.addOnContextAvailableListener(new BusinessInfoContextDispatcher(this));
    }

    @Override
    public final void inject() {
        if (!componentInjected) {
            // The flag is set first, so re-entry skips injection.
            componentInjected = true;
            ((BusinessInfoComponent) generatedComponent()).inject((BusinessInfoActivity) this);
        }
    }
}
