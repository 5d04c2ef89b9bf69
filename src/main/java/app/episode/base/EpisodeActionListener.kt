package app.episode.base

import com.solsaza.zzamtoon_n.network.vo.Episode

/**
 * What a tap on an episode row asks of the episode list screen.
 */
class EpisodeActionListener(val activity: EpisodeBaseActivity) {
    fun onOpen(episode: Episode) = activity.showEpisode(episode, null, true, "")

    fun onPurchase(episode: Episode) = activity.purchaseEpisode(episode)

    /** A popup of the list moves on: its move code and target. */
    fun onMove(move: String, key: String) = activity.moveMainTab(move, key)

    /** Too few coins for the chosen episodes: the coin shop. */
    fun requestCoinCharge(coin: Int, quickPurchase: String, discount: String) = activity.openPurchase()
}
