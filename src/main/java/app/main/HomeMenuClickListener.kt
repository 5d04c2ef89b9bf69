package app.main

import android.view.View
import app.dialog.SameIdDialog
import app.dispatch.HomeFragment

/**
 * The kind value fixes the type of self: 0 means MainActivity, and any other value means
 * SameIdDialog. (The merged click lambda of an unidentified library class, kind 1, is not in this
 * build.)
 */
class HomeMenuClickListener(val self: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = self as MainActivity
                activity.showFragment(HomeFragment(), false)
                // The tab index is set both in memory and in preferences, so the tab survives a
                // rebuild that reads currentTab.
                activity.currentTab = 0
                activity.appPref.setCurrentTab(0)
                activity.getAnalytics().logAnalyticsEvent(null, "menu_home")
            }
            else -> {
                val dialog = self as SameIdDialog
                dialog.onClickJoinAnother(view)
            }
        }
    }
}
