/*
 * Handles one observed value by kind, casting target to the matching screen. Kind 0 shows a
 * request-error dialog on the list screen when true, kind 1 opens EpisodeWebtoonActivity for a
 * ResWebtoon, and any other kind shows or hides DetailFragment's progress dialog. Every call
 * returns Unit.
 */
package app.cutlist

import com.solsaza.zzamtoon_n.R
import android.content.Intent
import app.episode.DetailFragment
import app.di.AppLogger
import app.dialog.ProgressDialogFragment
import app.webtoon.ui.DayFragment
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity

class WebtoonClickHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    private fun invoke(webtoon: ResWebtoon) {
        val fragment = target as DayFragment
        val intent = Intent(fragment.context, EpisodeWebtoonActivity::class.java)
        // The opened activity gets the webtoon's index, title and bridge under these keys.
        intent.putExtra("extra_toon_idx", webtoon.toon_idx)
        intent.putExtra("extra_toon_title", webtoon.title)
        intent.putExtra("extra_toon_bridge", webtoon.bridge)
        fragment.startActivity(intent)
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as EpisodeListFragment
                if (value as Boolean) {
                    fragment.showMessageDialog(fragment.getString(R.string.common_error_request))
                }
            }
            1 -> invoke(value as ResWebtoon)
            else -> {
                val detail = target as DetailFragment
                val show = value as Boolean?
                AppLogger.debug("showProgress show :: $show")
                if (show!!) {
                    // The dialog is created once, cannot be cancelled by the user, and is reused
                    // on later calls.
                    if (detail.progressDialog == null) {
                        val dialog = ProgressDialogFragment()
                        dialog.isCancelable = false
                        detail.progressDialog = dialog
                    }

                    // Looking up the tag first keeps a second copy from being shown while one is
                    // already added.
                    val existing = detail.supportFragmentManager.findFragmentByTag("DIALOG_PROGRESS")
                    if (existing == null || !existing.isAdded) {
                        detail.progressDialog?.show(detail.supportFragmentManager, "DIALOG_PROGRESS")
                    }
                } else {
                    // Does nothing when no progress dialog was ever created.
                    detail.progressDialog?.dismiss()
                }
            }
        }
        return Unit
    }
}
