/*
 * Declares the contract a component implements to inject WebViewFragment; it holds no logic of its
 * own.
 */
package app.setting

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface WebViewFragmentInjector {
    fun injectWebViewFragment(fragment: WebViewFragment)
}
