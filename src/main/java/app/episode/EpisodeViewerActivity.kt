package app.episode

import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

/**
 * The viewer under the name the activity component injects (app/di/ActivityComponent).
 */
class EpisodeViewerActivity : WebviewViewerActivity()
