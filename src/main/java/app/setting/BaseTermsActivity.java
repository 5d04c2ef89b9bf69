/*
 * Base for the terms and privacy-policy web view screen. The TermsContextDispatcher added at
 * construction triggers inject, which injects the TermsAndConditionsComponent only on the first
 * call.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.TermsAndConditionsActivity;

import app.webview2.WebViewActivity;

/**
 * ===== 개인정보취급방침/이용약관 =====
 * (약관/정책/개인정보) WebView Activity.
 */
public abstract class BaseTermsActivity extends WebViewActivity {

    public boolean componentInjected = false;

    public BaseTermsActivity() {
        super();
        this.addOnContextAvailableListener(new TermsContextDispatcher(this));
    }

    @Override
    public final void inject() {
        if (!componentInjected) {
            componentInjected = true;
            ((TermsAndConditionsComponent) generatedComponent()).inject((TermsAndConditionsActivity) this);
        }
    }
}
