/*
 * Turns each row action into one call on the episode list activity. Only showLastPopup works on
 * its own: it builds and shows a dialog.
 */
package app.episode.base

import android.os.Bundle
import app.dialog.LastToonDialog
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.network.vo.ResLastPopup

/**
 * What a tap on an episode row asks of the episode list screen.
 */
class EpisodeActionListener(val activity: EpisodeBaseActivity) {
    /**
     * Opens with no carried-over extras, the validity flag set and an empty free-last index.
     */
    fun onOpen(episode: Episode) = activity.showEpisode(episode, null, true, "")

    fun onPurchase(episode: Episode) = activity.purchaseEpisode(episode)

    /** A popup of the list moves on: its move code and target. */
    fun onMove(move: String, key: String) = activity.moveMainTab(move, key)

    /** Too few coins for the chosen episodes: the coin shop. */
    fun requestCoinCharge(coin: Int, quickPurchase: String, discount: String) = activity.openPurchase()

    /** The end of the list: the title's last-episode popup with its recommended toons. */
    fun showLastPopup(popup: ResLastPopup?, toonType: String?) {
        val dialog = LastToonDialog()
        // The popup goes in under "extra_last_toon_dialog" as given, even when it is null.
        dialog.arguments = Bundle().apply { putParcelable("extra_last_toon_dialog", popup) }
        // The dialog is attached to the activity's fragment manager under the tag
        // "DIALOG_LAST_TOON".
        dialog.show(activity.supportFragmentManager, "DIALOG_LAST_TOON")
    }
}
