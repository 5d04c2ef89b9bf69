/*
 * Each interface has a single method that takes an already created fragment and returns nothing,
 * so a component implementing it acts on an existing instance.
 */
package app.category

import app.ranking.GenreTabFragment
import fragments.GenreFragment

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface GenreFragmentInjector {
    fun injectGenreFragment(fragment: GenreFragment)
}

interface GenreTabFragmentInjector {
    fun injectGenreTabFragment(fragment: GenreTabFragment)
}
