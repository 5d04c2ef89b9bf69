/*
 * A one-method injector interface that the DI component implements to fill the external renewed
 * main activity.
 */
package app.external.main

import com.solsaza.zzamtoon_n.external.main.MainRenewActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface MainRenewActivityInjector {
    fun injectMainRenewActivity(activity: MainRenewActivity)
}
