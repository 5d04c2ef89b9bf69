/*
 * A one-method injector interface that the DI component implements to fill the intro activity.
 */
package app.intro

import com.solsaza.zzamtoon_n.view.intro.IntroActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface IntroActivityInjector {
    fun injectIntroActivity(activity: IntroActivity)
}
