package com.solsaza.zzamtoon_n.external.episode

import app.episode.base.EpisodeBaseActivity

/**
 * Left open so it can be subclassed.
 */
open class EpisodeActivity : EpisodeBaseActivity() {
    /** What the legacy episode list (view/episode/EpisodeAdapter) asks of its screen. */
    interface ICallbackEpisode {
        fun handleLogin()

        fun reload()
    }
}
