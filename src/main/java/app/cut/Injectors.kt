/*
 * Two single-method contracts for the cut-toon detail screens, the cut page and the character
 * page. Each takes the existing activity instance and returns nothing.
 */
package app.cut

import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface CharacterDetailActivityInjector {
    fun injectCharacterDetailActivity(activity: CharacterDetailActivity)
}

interface CutDetailActivityInjector {
    fun injectCutDetailActivity(activity: CutDetailActivity)
}
