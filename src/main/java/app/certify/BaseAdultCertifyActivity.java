/*
 * Base for the adult-certification web view screen that injects its component once. A
 * CertifyContextDispatcher registered at construction with ordinal 0 calls injectIfNeeded when a
 * context becomes available.
 */
package app.certify;

import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity;

import app.webview2.WebViewActivity;

/**
 * BaseAdultCertifyActivity
 * - Base WebViewActivity dành riêng cho AdultCertifyActivity.
 */
public abstract class BaseAdultCertifyActivity extends WebViewActivity {

    public boolean componentInjected = false;

    public BaseAdultCertifyActivity() {
        super();
        this.addOnContextAvailableListener(new CertifyContextDispatcher(this, 0));
    }

    public final void injectIfNeeded() {
        if (!componentInjected) {
            componentInjected = true;
            ((AdultCertifyComponent) generatedComponent()).inject((AdultCertifyActivity) this);
        }
    }
}
