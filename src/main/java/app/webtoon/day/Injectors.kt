/*
 * Contract a component implements to fill DayFragment's injected members; it carries no behaviour.
 */
package app.webtoon.day

import app.webtoon.ui.DayFragment

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface DayFragmentInjector {
    fun injectDayFragment(fragment: DayFragment)
}
