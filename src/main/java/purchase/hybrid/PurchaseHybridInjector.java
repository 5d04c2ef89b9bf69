/*
 * Receives a PurchaseHybridActivity to inject; PurchaseHybridBaseActivity.inject() calls it at
 * most once per activity.
 */
package purchase.hybrid;

import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity;

public interface PurchaseHybridInjector {

	void injectPurchaseActivity(PurchaseHybridActivity purchaseHybridActivity);

}
