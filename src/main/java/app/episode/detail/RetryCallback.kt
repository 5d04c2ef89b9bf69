/*
 * Retry action for the episode list's error notice.
 */
package app.episode.detail

import app.episode.DetailFragment
import app.episode.base.EpisodeBaseActivity
import app.home.HomeFragment

/**
 * The error notice of a failed episode list answer: confirming asks for the list again.
 */
class RetryCallback(private val fragment: DetailFragment) : HomeFragment.ConfirmListener {
    /**
     * When the fragment is detached or its activity is not an episode screen, the cast gives null
     * and nothing is requested.
     */
    override fun onConfirm() {
        (fragment.activity as? EpisodeBaseActivity)?.loadEpisodes()
    }

    override fun onCancel2() {}
}
