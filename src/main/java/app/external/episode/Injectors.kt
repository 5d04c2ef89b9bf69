/*
 * A one-method injector interface that the DI component implements to fill the external episode
 * activity.
 */
package app.external.episode

import com.solsaza.zzamtoon_n.external.episode.EpisodeActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface EpisodeActivityInjector {
    fun injectEpisodeActivity(activity: EpisodeActivity)
}
