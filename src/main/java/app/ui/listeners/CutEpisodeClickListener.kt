/*
 * Routes a view click to one of three handlers chosen by the action code fixed at construction,
 * casting the untyped target to the type that handler needs. Code 0 forwards the target and view
 * to a static ad-layout callback. Code 1 opens the GaltaVio support page with two empty callbacks.
 * Any other code reads the cut on the current pager page of a CharacterDetailActivity and launches
 * EpisodeWebtoonActivity with that cut's identifiers. A target that does not match its code throws
 * ClassCastException at click time.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import com.tnkfactory.ad.basic.PlacementViewPagerLayout
import com.solsaza.zzamtoon_n.view.coin.CoinOfferwallFragment
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kr.veltefen.naswallkit.GaltaVio

/**
 * Click listener shared by several views; [clickAction] selects the handler:
 *   - 0: PlacementViewPagerLayout click
 *   - 1: opens the GaltaVio customer-service page from the coin offerwall
 *   - else: opens the episode of the current cut from CharacterDetailActivity
 */
class CutEpisodeClickListener(
    val clickTarget: Any,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any value other than 0 or 1, including negatives, falls to the episode branch.
        when (clickAction) {
            ACT_AD_MORE ->
                PlacementViewPagerLayout.onMoreClick(clickTarget as PlacementViewPagerLayout, v)
            ACT_OFFERWALL_CS ->
                GaltaVio.openCs(
                    (clickTarget as CoinOfferwallFragment).mActivity,
                    { }, { }
                )
            else -> {
                val activity = clickTarget as CharacterDetailActivity
                try {
                    // If the adapter is null or has no fragment at currentIndex, cut stays null
                    // and each cut extra is put as null, but the activity still starts.
                    val cutDetailFragment = activity.pagerAdapter?.getFragment(activity.currentIndex)
                    val cut = cutDetailFragment?.cut
                    val intent = Intent(activity, EpisodeWebtoonActivity::class.java)
                    intent.putExtra("extra_toon_idx",   cut?.toon_idx)
                    intent.putExtra("extra_toon_title", cut?.title)
                    intent.putExtra("extra_cut_idx",    cut?.cut_idx)
                    intent.putExtra("extra_insert_idx", activity.previousCutIdx)
                    intent.putExtra("extra_toon_bridge", cut?.bridge)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // Only failures inside the try are recorded; the cast above the try still
                    // throws uncaught.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    private companion object {
        const val ACT_AD_MORE       = 0
        const val ACT_OFFERWALL_CS  = 1
    }
}
