/*
 * On confirm, collects the episodes that are neither owned nor free and asks the activity's view
 * model to buy them by their comma-joined art_idx values for the title's index. Example: episode 1
 * owned, 2 free and unlocked, 3 and 4 paid gives "3,4".
 */
package app.episode

import app.home.HomeActivity
import kotlin.jvm.internal.Ref

/**
 * The confirm of the list header's "buy the unpurchased episodes" offer: the episodes not yet owned
 * are bought with coins (the discounted total, [coin], is what the offer showed).
 */
class EpisodeCoinCallback(
    val holder: EpisodeListAdapter.HeaderHolder,
    val adapter: EpisodeListAdapter,
    val coin: Ref.DoubleRef,
) : HomeActivity.ConfirmListener {
    override fun onConfirm() {
        val activity = adapter.actionListener.activity
        // A null episode list counts as empty, so the purchase request then carries an empty id
        // string.
        val unowned = adapter.episodes.orEmpty().filter { it.own_yn != "Y" && !adapter.isFreeEpisode(it) }
        activity.viewModel.requestPurchaseSelectedEpisodes(activity.toonIdx, unowned.joinToString(",") { it.art_idx ?: "" }, false, true)
    }
}
