/*
 * Two one-method injector interfaces, one for the comic list fragment and one for the
 * finished-category fragment, each filled by its DI component.
 */
package app.genre

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface ComicListFragmentInjector {
    fun injectComicListFragment(fragment: ComicListFragment)
}

interface FinishCategoryFragmentInjector {
    fun injectFinishCategoryFragment(fragment: FinishCategoryFragment)
}
