/*
 * Four single-method contracts for the coin screens: three activities and the offerwall fragment.
 * Each method receives the screen instance that already exists and returns nothing, so a component
 * implementing it works on that instance. Each interface is paired with exactly one screen type.
 */
package app.coin

import com.solsaza.zzamtoon_n.view.coin.CoinHistoryActivity
import com.solsaza.zzamtoon_n.view.coin.CoinOfferwallFragment
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import com.solsaza.zzamtoon_n.view.coin.LandingActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface CoinHistoryActivityInjector {
    fun injectCoinHistoryActivity(activity: CoinHistoryActivity)
}

interface FreeCoinActivityInjector {
    fun injectFreeCoinActivity(activity: FreeCoinActivity)
}

interface LandingActivityInjector {
    fun injectLandingActivity(activity: LandingActivity)
}

interface CoinOfferwallFragmentInjector {
    fun injectCoinOfferwallFragment(fragment: CoinOfferwallFragment)
}
