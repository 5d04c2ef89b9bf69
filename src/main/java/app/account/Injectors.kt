/*
 * Two single-method injection contracts, for EmailLoginFragment and SignUpFragment, each receiving
 * the instance to inject.
 */
package app.account

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface EmailLoginFragmentInjector {
    fun injectEmailLoginFragment(fragment: EmailLoginFragment)
}

interface SignUpFragmentInjector {
    fun injectSignUpFragment(fragment: SignUpFragment)
}
