/*
 * Handles one observed value in a way chosen by kind, casting target to a different screen type
 * per branch. Kind 0 shows a load-error dialog on the list screen when the value is true, and kind
 * 1 turns on DayFragment's loading state when true. Any other kind reads a ResBase: result "0"
 * opens the selected episode with a bundle of ticket details, "602" asks for confirmation with a
 * retry listener, and other codes do nothing. Every call returns Unit.
 */
package app.cutlist

import com.solsaza.zzamtoon_n.R
import android.os.Bundle
import app.episode.DetailFragment
import app.webtoon.ui.DayFragment
import com.solsaza.zzamtoon_n.network.vo.ResBase

class EpisodePurchaseHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    private fun invoke(show: Boolean) {
        val fragment = target as EpisodeListFragment
        if (show) {
            fragment.showMessageDialog(fragment.getString(R.string.cut_load_error))
        }
    }

    private fun invoke(base: ResBase) {
        val fragment = target as DetailFragment
        val resultCode = base.resultCode
        if (resultCode == "0") {
            val bundle = Bundle()
            bundle.putString("extra_epi_title", fragment.mResultEpisodeData.title)
            bundle.putString("extra_sale_type", "L")
            bundle.putString("extra_free_ticket", fragment.mResultEpisodeData.free_ticket_yn)
            bundle.putString("extra_reuse_time", fragment.mResultEpisodeData.free_ticket_reuse_time)
            bundle.putInt("extra_rent_period", fragment.mResultEpisodeData.free_ticket_rent_period)
            bundle.putString("extra_free_ticket_gift_extra", fragment.mResultEpisodeData.free_ticket_reuse_time)
            val episode = fragment.selectedEpisode
            // With no selected episode the success result opens nothing.
            if (episode != null) {
                val fromViewer = fragment.fromViewer
                // 다음 회차가 없는 정규 회차의 art_idx
                val nextArtIdx = fragment.mResultEpisodeData.episode
                    ?.firstOrNull { it.next_art_idx == "0" && it.regular_yn == "Y" }
                    ?.art_idx
                // A missing match gives null, whose toString is "null", so the replace passes an
                // empty string; an art_idx of 57 becomes "57".
                fragment.openEpisode(episode, bundle, fromViewer, nextArtIdx.toString().replace("null", ""))
            }
        } else if (resultCode == "602") {
            fragment.showConfirmDialog(2, base.resultMsg, DetailFragment.TicketRetryListener(fragment))
        }
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> invoke(value as Boolean)
            1 -> {
                val fragment = target as DayFragment
                // A false value leaves the loading state unchanged.
                if (value as Boolean) {
                    fragment.setLoading(true)
                }
            }
            else -> invoke(value as ResBase)
        }
        return Unit
    }
}
