/*
 * Typing contracts for injecting the ranking screens. A component that implements one takes the
 * given fragment and fills its injected members.
 */
package app.ranking

import app.dispatch.RankingPageFragment

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface RankingFragmentInjector {
    fun injectRankingFragment(fragment: RankingFragment)
}

interface RankingPageFragmentInjector {
    fun injectRankingPageFragment(fragment: RankingPageFragment)
}
