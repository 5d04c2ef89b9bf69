/*
 * A one-method injector interface that the DI component implements to fill the home menu fragment.
 */
package app.home

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface HomeMenuFragmentInjector {
    fun injectHomeMenuFragment(fragment: HomeMenuFragment)
}
