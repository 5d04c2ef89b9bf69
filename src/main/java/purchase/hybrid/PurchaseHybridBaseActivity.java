/*
 * WebView activity base that defers injection until a context is available. The constructor
 * registers an ActivityInjectListener, and inject() passes this activity to the
 * PurchaseHybridInjector returned by generatedComponent().
 */
package purchase.hybrid;

import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity;

import app.webview2.WebViewActivity;

public abstract class PurchaseHybridBaseActivity extends WebViewActivity {

	public PurchaseHybridBaseActivity() {
		super();
		injected = false;
		addOnContextAvailableListener(new ActivityInjectListener(this));
	}

	public boolean injected;

	// Hands the activity to the injector only the first time.
	@Override
	public final void inject() {
		if (!injected) {
			injected = true;
			((PurchaseHybridInjector) generatedComponent()).injectPurchaseActivity(
					(PurchaseHybridActivity) (this)
			);
		}
	}

}
