/*
 * Forwards the context-available callback to the owning activity's inject(), ignoring the supplied
 * context; the activity registers it in its own constructor.
 */
package purchase.hybrid;

import f.i_2;

public final class ActivityInjectListener implements g.b_2 {
	public final PurchaseHybridBaseActivity hybridActivity;

	public ActivityInjectListener(PurchaseHybridBaseActivity hybridActivity) {
		this.hybridActivity = hybridActivity;
	}

	@Override
	public final void a(i_2 context) {
		hybridActivity.inject();
	}
}
