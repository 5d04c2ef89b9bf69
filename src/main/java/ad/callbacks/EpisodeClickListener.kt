/*
 * Routes a view click to one of four handlers chosen by index: an ad list handler, a ranking age
 * filter, a jump from the viewer to its episode list, or a coin dialog confirmation. The target
 * must be the type its index expects, or the cast throws.
 */
package ad.callbacks

import android.content.Intent
import android.view.View
import app.dialog.FreeCoinDialog
import app.di.AppLogger
import app.ranking.RankingFragment
import com.tnkfactory.ad.AdListViewImpl
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

/**
 * Click listener shared by several screens.
 *
 * [index] selects which target handles the click and how.
 */
class EpisodeClickListener(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> AdListViewImpl.d(target as AdListViewImpl, view)
            1 -> (target as RankingFragment).onAgeSelected(view!!)
            2 -> {
                val activity = target as WebviewViewerActivity
                activity.tracker().logAnalyticsEvent(null, "action_viewer_epi_list")
                activity.prepareExit()
                AppLogger.verbose("showEpiList :: mToonType :: ${activity.toonType}")
                val intent = Intent(activity, EpisodeWebtoonActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an episode screen already on the back stack
                    // instead of stacking a new one, and finish below then closes the viewer.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // A null or empty toonIdx is written back as "0" before the toInt call below.
                    if (activity.toonIdx.isNullOrEmpty()) activity.toonIdx = "0"
                    putExtra("extra_toon_idx", activity.toonIdx!!.toInt())
                    putExtra("extra_toon_title", activity.toonTitle)
                    putExtra("extra_epilist_click", true)
                }
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val fragment = target as FreeCoinDialog
                // The confirm callback runs before the dismissal, and a null callback just skips
                // to dismissing.
                fragment.callback?.onConfirm()
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
