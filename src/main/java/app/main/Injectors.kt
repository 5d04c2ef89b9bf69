/*
 * A one-method injector interface that the DI component implements to fill the main activity.
 */
package app.main

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface MainActivityInjector {
    fun injectMainActivity(activity: MainActivity)
}
