/*
 * Injection contracts for the banner detail and recommendation fragments, one method each,
 * implemented by the fragment component.
 */
package app.webtoon.home

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface BannerDetailFragmentInjector {
    fun injectBannerDetailFragment(fragment: BannerDetailFragment)
}

interface RecommendFragmentInjector {
    fun injectRecommendFragment(fragment: RecommendFragment)
}
