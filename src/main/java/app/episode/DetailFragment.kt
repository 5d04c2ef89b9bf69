/*
 * A HomeFragment subclass that keeps one title's episode state. It hands list answers, episodes to
 * open and alarms to its host activity through safe casts, so those calls do nothing under a host
 * of another type. Its confirm listeners react to dialogs: one asks for the list again, and the
 * others only close. The companion's launchEpisodeWebtoon finds an episode in the viewer's own
 * data by art_idx and shows it either at once or after a confirm dialog.
 */
package app.episode

import android.os.Bundle
import app.dialog.ProgressDialogFragment
import app.episode.base.EpisodeBaseActivity
import app.home.HomeActivity
import app.home.HomeFragment
import com.solsaza.zzamtoon_n.network.vo.Alarm
import com.solsaza.zzamtoon_n.network.vo.DataEpisode
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResEpisode
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity

/**
 * Episode detail fragment; its launcher opens an episode of the list in the viewer, after the
 * title's warning (if it has one) is confirmed.
 */
class DetailFragment : HomeFragment() {
    // The title's state its answer handlers read and set.
    var isFavorite = false
    var displayYn: String? = null
    var resEpisode: ResEpisode? = null
    var mResultEpisodeData = DataEpisode()
    var selectedEpisode: Episode? = null
    var fromViewer = false
    var pendingRequest: PendingRequest? = null
    var loginCallback: LoginCallback? = null
    var progressDialog: ProgressDialogFragment? = null
    /**
     * Reads loginUser on every access; nothing is cached.
     */
    val mainViewModel get() = loginUser
    /**
     * Returns parentFragmentManager, which throws IllegalStateException when the fragment is not
     * attached to a fragment manager.
     */
    val supportFragmentManager get() = parentFragmentManager

    /** An episode waiting for the list's answer after a sign-in; its fragment gets the episode found. */
    class PendingRequest(val artIdx: String, val fragment: DetailFragment)

    interface LoginCallback {
        fun onLoginResult(resEpisode: ResEpisode, episode: Episode)
    }

    /** The list's answer: kept and shown by the host list screen. */
    fun bindEpisode(res: ResEpisode) {
        // When the answer has no data, the previous episode data is kept rather than cleared. The
        // host is told in either case.
        mResultEpisodeData = res.data ?: mResultEpisodeData
        (activity as? EpisodeBaseActivity)?.onEpisodeResponse(res)
    }

    fun openEpisode(episode: Episode, bundle: Bundle?, fromViewer: Boolean, nextArtIdx: String) {
        (activity as? EpisodeBaseActivity)?.showEpisode(episode, bundle, fromViewer, nextArtIdx)
    }

    fun checkAlarm(alarm: Alarm?) {
        (activity as? HomeActivity)?.checkAlarm(alarm)
    }

    /**
     * Both methods forward unchanged to showConfirmDialog, so an error and a popup look and behave
     * alike.
     */
    fun showErrorDialog(type: Int, message: String?, listener: ConfirmListener?) = showConfirmDialog(type, message, listener)

    fun showPopup(type: Int, message: String?, listener: ConfirmListener?) = showConfirmDialog(type, message, listener)

    /** The free-ticket notice after a refused purchase: confirming asks for the list again. */
    class TicketRetryListener(private val fragment: DetailFragment) : ConfirmListener {
        // Reloads through the host activity. If the fragment is detached, activity is null and
        // nothing happens.
        override fun onConfirm() {
            (fragment.activity as? EpisodeBaseActivity)?.loadEpisodes()
        }

        override fun onCancel2() {}
    }

    /** A failed purchase's notice (its answer kept): nothing follows. */
    class PurchaseErrorListener(val base: ResBase, private val fragment: DetailFragment) : ConfirmListener {
        override fun onConfirm() {}

        override fun onCancel2() {}
    }

    /** The coin tooltip's notice: nothing follows. */
    class DetailCallback(private val fragment: DetailFragment) : ConfirmListener {
        override fun onConfirm() {}

        override fun onCancel2() {}
    }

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
            // Searches the viewer's episode data, not this fragment's. No data or no match returns
            // without any dialog. Example: with art_idx "10" and "11" and episodeId "11", the
            // second episode is used.
            val episode = activity.episodeData?.episode?.firstOrNull { it.art_idx == episodeId } ?: return
            // A null or empty warning opens the episode at once. Otherwise it opens only after the
            // user confirms, with the same isValidEoi and freeLastIdx in both branches.
            if (warningMessage.isNullOrEmpty()) {
                activity.showEpisode(episode, null, isValidEoi, freeLastIdx)
                return
            }
            activity.showConfirmDialog(warningMessage, object : HomeActivity.ConfirmListener {
                // The listener captures the episode found at call time, so that is the episode
                // opened even if the data changes before the user confirms.
                override fun onConfirm() = activity.showEpisode(episode, null, isValidEoi, freeLastIdx)
            })
        }
    }
}
