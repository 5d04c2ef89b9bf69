/*
 * A one-method injector interface that the DI component implements to fill the gift box activity.
 */
package app.giftbox

import com.solsaza.zzamtoon_n.view.main.giftbox.GiftBoxActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface GiftBoxActivityInjector {
    fun injectGiftBoxActivity(activity: GiftBoxActivity)
}
