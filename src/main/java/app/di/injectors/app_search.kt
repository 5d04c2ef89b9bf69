package app.search

import com.solsaza.zzamtoon_n.view.search.SearchActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface SearchActivityInjector {
    fun injectSearchActivity(activity: SearchActivity)
}
