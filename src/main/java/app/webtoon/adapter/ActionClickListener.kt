/*
 * Routes clicks from three unrelated views through one listener, choosing the branch by the
 * integer kind and casting target and extra to the types that branch expects, so a mismatched pair
 * throws ClassCastException. Kind 0 passes the clicked cut to the CutAdapter callback. Kind 1
 * hands off to TnkCurationPageControl.a. Every other kind toggles an episode favorite through the
 * adapter's EpisodeBaseActivity.
 */
package app.webtoon.adapter

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding.EpisodeFavoriteBinding
import app.di.AppLogger
import app.episode.EpisodeListAdapter
import com.solsaza.zzamtoon_n.R
import app.episode.base.EpisodeBaseActivity
import com.tnkfactory.ad.basic.TnkCurationPageControl

class ActionClickListener(private val kind: Int, private val target: Any, private val extra: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val h = target as CutAdapter.CutViewHolder
                val adapter = extra as CutAdapter

                val position = h.adapterPosition
                // The holder reports NO_POSITION while it is detached or its item is being
                // removed, so such clicks are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemClick.invoke(adapter.itemAt(position))
                }
            }
            1 -> TnkCurationPageControl.a(target as TnkCurationPageControl, extra as TextView, v)
            else -> (target as EpisodeListAdapter).let { adapter ->
                val binding = extra as EpisodeFavoriteBinding
                val activity = adapter.activity as EpisodeBaseActivity

                AppLogger.debug("""changeFavorite :: ${activity.favoriteYn}""")
                // The new state is the opposite of the clicked view's current selection.
                val isChecked = !v.isSelected
                // Only a favoriteYn of exactly "Y" allows changes; any other value, null included,
                // shows the "favorite off" toast instead.
                if (activity.favoriteYn == "Y") {
                    // A logged-in session (user index and stored secret) is required; otherwise the
                    // login dialog is shown and nothing changes.
                    if (activity.sessionController.isLoggedIn) {
                        AppLogger.info("mFavoriteState :: $isChecked")
                        // Logs "action_epi_like"/"action_epi_unlike" and sends "I"/"D" for the title.
                        activity.changeFavorite(isChecked)
                        // Sets the button from the clicked view's selection before the change, so
                        // when the clicked view is this button, its selection flips.
                        binding.favoriteButton.isSelected = !v.isSelected
                    } else {
                        activity.showLoginDialog(null)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.episode_favorite_off_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
