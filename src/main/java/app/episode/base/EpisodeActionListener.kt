package app.episode.base

import com.solsaza.zzamtoon_n.network.vo.Episode

/**
 * What a tap on an episode row asks of the episode list screen.
 */
class EpisodeActionListener(val activity: EpisodeBaseActivity) {
    fun onOpen(episode: Episode) = activity.showEpisode(episode, null, true, "")

    fun onPurchase(episode: Episode) = activity.purchaseEpisode(episode)
}
