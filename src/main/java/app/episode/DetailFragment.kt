package app.episode

import app.home.HomeActivity
import app.home.HomeFragment
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity

/**
 * Episode detail fragment; its launcher opens an episode of the list in the viewer, after the
 * title's warning (if it has one) is confirmed.
 */
class DetailFragment : HomeFragment() {
    companion object {
        @JvmStatic
        fun launchEpisodeWebtoon(
            activity: EpisodeWebtoonActivity,
            commissionType: String?,
            episodeId: String?,
            warningTitle: String?,
            warningMessage: String?,
            publishType: String,
            isValidEoi: Boolean,
            freeLastIdx: String,
        ) {
            val episode = activity.episodeData?.episode?.firstOrNull { it.art_idx == episodeId } ?: return
            if (warningMessage.isNullOrEmpty()) {
                activity.showEpisode(episode, null, isValidEoi, freeLastIdx)
                return
            }
            activity.showConfirmDialog(warningMessage, object : HomeActivity.ConfirmListener {
                override fun onConfirm() = activity.showEpisode(episode, null, isValidEoi, freeLastIdx)
            })
        }
    }
}
