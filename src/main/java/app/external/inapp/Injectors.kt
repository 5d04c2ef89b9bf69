/*
 * A one-method injector interface that the DI component implements to fill the external hybrid
 * purchase activity.
 */
package app.external.inapp

import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface PurchaseHybridActivityInjector {
    fun injectPurchaseHybridActivity(activity: PurchaseHybridActivity)
}
