/*
 * Two single-method injector interfaces: one fills the webtoon episode list activity and one fills
 * the episode viewer activity. Each method takes the instance to inject.
 */
package app.episode

import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface EpisodeWebtoonActivityInjector {
    fun injectEpisodeWebtoonActivity(activity: EpisodeWebtoonActivity)
}

interface EpisodeViewerActivityInjector {
    fun injectEpisodeViewerActivity(activity: EpisodeViewerActivity)
}
