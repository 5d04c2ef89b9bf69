/*
 * Two single-method contracts, one for the cut detail fragment and one for the episode list
 * fragment. The latter is imported from app.cutlist, although its contract is declared here.
 */
package app.detail

import app.cutlist.EpisodeListFragment

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface CutDetailFragmentInjector {
    fun injectCutDetailFragment(fragment: CutDetailFragment)
}

interface EpisodeListFragmentInjector {
    fun injectEpisodeListFragment(fragment: EpisodeListFragment)
}
