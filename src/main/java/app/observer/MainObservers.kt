/*
 * LiveData observers that pass the main screen's startup results to MainActivity: a failure flag,
 * the user info and the top banner list. They only forward, and the activity does the work.
 */
package app.observer

import androidx.lifecycle.Observer
import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.Banner
import com.solsaza.zzamtoon_n.network.vo.ResUserBase

/** A failed user-info request leaves the main screen in its logged-out look. */
class StartupStateHandler(private val activity: MainActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // A false value leaves the screen unchanged.
        if (value) activity.hideVipView()
    }
}

/** The user info of the main screen's start: session, drawer and gift badge. */
class MainStartInfoHandler(private val activity: MainActivity) : Observer<ResUserBase> {
    override fun onChanged(value: ResUserBase) {
        // The session and drawer are updated before the gift badge check runs.
        activity.updateLoginInfo(value)
        activity.checkGiftNew()
    }
}

/** The top band banner list goes to the action bar's banner. */
class TopBannerListHandler(private val activity: MainActivity) : Observer<ArrayList<Banner>> {
    override fun onChanged(value: ArrayList<Banner>) = activity.onFragmentInteraction(value)
}
