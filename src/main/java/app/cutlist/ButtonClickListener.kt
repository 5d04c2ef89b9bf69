/*
 * Dispatches a click by kind to one of four targets, casting the stored target to the type that
 * kind expects. Kinds other than 0 to 2 all go to the episode adapter branch, which shows a
 * tooltip anchored on the clicked view.
 */
package app.cutlist

import android.view.View
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.solsaza.zzamtoon_n.view.common.FloatingBanner
import app.dialog.AnchorTipDialog
import app.episode.EpisodeListAdapter
import app.di.ViewUtils

class ButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as EpisodeListFragment).handleClick(v!!)
            1 -> TnkCpsSearchWithFilterDialog.CpsFilterItem.a(target as TnkCpsSearchWithFilterDialog.CpsFilterItem, v)
            2 -> (target as FloatingBanner).let { banner ->
                banner.preferences.prefs.edit().putInt("floating_limit_today", ViewUtils.getTodayDateKey()).apply()
                banner.visibility = View.GONE
                banner.listener?.onFloatingClose()
                banner.hasFloating = false
            }
            else -> (target as EpisodeListAdapter).actionListener?.let {
                val view = v!!
                val activity = it.activity
                // A missing "screen_height" value gives 0, and the tooltip receives that 0 as is.
                val screenHeight: Int = activity.getPrefManager().prefs.getInt("screen_height", 0)
                AnchorTipDialog(view, screenHeight).show(activity.supportFragmentManager, "EPISODE_TOOLTIP_GIFT")
            }
        }
    }
}
