/*
 * Dispatches a click by kind to one of six targets, and most of them simply forward the click. The
 * default branch handles the episode header tap. It logs the episode data, and then it either
 * shows the last popup, clears the adapter's relayEnabled flag, or opens the matching relay
 * episode through checkAndOpenViewer. Which of these runs depends on relay_art_idx, relayEnabled
 * and relayFound, in that order.
 */
package app.cutlist

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.navercorp.nid.oauth.view.DownloadBanner
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.DataEpisode
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer
import app.dialog.ImageDialogFragment
import app.episode.EpisodeListAdapter
import app.di.AppLogger

internal class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as EpisodeListFragment).handleClick(v!!)
            1 -> (target as DownloadBanner).a()
            2 -> TnkCpsSearchWithFilterDialog.b(target as TnkCpsSearchWithFilterDialog, v)
            3 -> (target as CustomNavigationDrawer).listener?.onLogoutClick()
            4 -> (target as ImageDialogFragment).let { it.listener.onClose(); it.dismiss() }
            else -> (target as EpisodeListAdapter).let { adapter ->
                val episodeData: DataEpisode = adapter.episodeData
                val context: Context = adapter.activity
                val actionListener = adapter.actionListener
                AppLogger.debug("### WebtoonHeaderViewHolder :: onClick :: relay_ep :: " + episodeData.relay_ep)
                AppLogger.debug("### WebtoonHeaderViewHolder :: onClick :: relay_art_idx :: " + adapter.episodeData.relay_art_idx)
                AppLogger.debug("### WebtoonHeaderViewHolder :: onClick :: toon_idx :: " + adapter.episodeData.toon_idx)
                AppLogger.debug("### WebtoonHeaderViewHolder :: onClick :: toon title :: " + adapter.episodeData.title)
                AppLogger.debug("### WebtoonHeaderViewHolder :: onClick :: relay_free_ticket_popup_graph :: " + adapter.episodeData.relay_free_ticket_popup_graph)
                val isRelayAvailable = adapter.relayFound
                AppLogger.debug(" debug :: mEnableRelay :: $isRelayAvailable")
                // An index below 1 skips the relay lookup. A set relayEnabled flag is cleared on
                // this tap, and otherwise the popup is shown. Both preview_yn branches make the
                // same call, so preview_yn does not change the outcome.
                if (adapter.episodeData.relay_art_idx < 1) {
                    if (adapter.relayEnabled) adapter.relayEnabled = false else if (adapter.episodeData.preview_yn == "Y") {
                        actionListener?.showLastPopup(adapter.episodeData.last_popup, adapter.episodeData.toon_type)
                    } else actionListener?.showLastPopup(adapter.episodeData.last_popup, adapter.episodeData.toon_type)
                } else if (adapter.relayEnabled && !isRelayAvailable) adapter.relayEnabled = false else {
                    val isFree: Boolean = adapter.episodeData.relay_free == "Y"
                    var selectedEpisode: Episode? = Episode()
                    val noFree = context.getString(R.string.detail_no_free)
                    val msg = context.getString(R.string.episode_text_relay_info)
                    AppLogger.debug("relay_art_idx :: " + adapter.episodeData.relay_art_idx)
                    // The search takes the first episode whose non-empty art_idx parses to
                    // relay_art_idx, so relay_art_idx 42 matches art_idx "42". A non-numeric
                    // art_idx throws NumberFormatException from toInt. When there is no match, or
                    // no list, the result is null and nothing opens.
                    selectedEpisode = adapter.episodes?.firstOrNull { !TextUtils.isEmpty(it.art_idx) && adapter.episodeData.relay_art_idx == (it.art_idx?.toInt() ?: -1) }
                    selectedEpisode?.let {
                        AppLogger.verbose("mNextCoin :::: ${it.coin.toString()} / ownYN :::: ${it.own_yn}")
                        // isFree is true only when relay_free is exactly "Y", and it is passed
                        // along with the fixed "W" argument.
                        adapter.checkAndOpenViewer(it, isFree, "W")
                    }
                }
            }
        }
    }
}
