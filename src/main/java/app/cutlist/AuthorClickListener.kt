/*
 * Routes a single click to one of several unrelated targets, chosen by the integer kind given at
 * construction. Each branch casts the stored target to the type that kind expects, so a kind
 * paired with a target of another type fails with a ClassCastException at click time. Most
 * branches hand the click straight on, and the last one collapses the app bar and scrolls the
 * episode list.
 */
package app.cutlist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.login.DeviceAuthDialog
import com.navercorp.nid.oauth.view.DownloadBanner
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer
import app.detail.TopSmoothScroller
import app.dialog.ImageDialogFragment
import app.episode.EpisodeListAdapter
import app.di.AppLogger

class AuthorClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds 0 to 5 are matched exactly, and any other value, negative ones included, falls
        // through to the episode adapter branch.
        when (kind) {
            // The view is forced non-null here, so a null view throws before handleClick runs.
            0 -> (target as EpisodeListFragment).handleClick(v!!)
            1 -> { (target as DownloadBanner).visibility = View.GONE }
            2 -> TnkCpsSearchWithFilterDialog.a(target as TnkCpsSearchWithFilterDialog, v)
            3 -> (target as DeviceAuthDialog).dismiss() // its onDismiss runs the dialog's (protected) onCancel
            4 -> (target as CustomNavigationDrawer).listener?.onLoginClick()
            5 -> (target as ImageDialogFragment).let { it.listener.onClose(); it.dismiss() }
            else -> (target as EpisodeListAdapter).let { adapter ->
                adapter.actionListener?.let { callback ->
                    val position = (adapter.episodes?.size ?: 0) + 1
                    AppLogger.verbose("## ICallbackEpisode :: moveToPosition :: pos :: $position")
                    val activity = callback.activity
                    AppLogger.verbose("setAppbarLayoutExpanded :: open :: false")
                    activity.binding.appBarLayout.setExpanded(false, true)
                    // the scroller is built but never started
                    TopSmoothScroller(activity).targetPosition = position
                    (activity.recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }
}
