/*
 * Wires each row to the host. The favourite button goes to actionListener's activity, and episode
 * taps go to checkAndOpenViewer. That method opens a free or owned episode through navigator, or
 * routes a paid one through a confirm dialog to actionListener.onPurchase. Episodes are read from
 * episodeData on every call, so a new list in that object shows after a notify call.
 */
package app.episode

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import app.ui.listeners.FilterTabClickListener
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AnalyticsTracker
import app.di.SessionController
import app.dialog.ActionCallback
import app.episode.base.EpisodeActionListener
import auth.token.EpisodeNavigator
import auth.token.ThrowingConstructor
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.DataEpisode
import com.solsaza.zzamtoon_n.network.vo.Episode
import app.home.HomeActivity

/**
 * The episode list of one title: position 0 is the header (title, author, summary, favourite),
 * positions 1..n are the episodes at index position - 1, each marked free, owned or with its coin
 * price. A free or owned episode opens in the viewer; a paid one is offered for coins first.
 */
class EpisodeListAdapter(
    val activity: Activity,
    val sessionController: SessionController,
    val episodeData: DataEpisode,
    val isFree: Boolean,
    val analytics: AnalyticsTracker,
    val actionListener: EpisodeActionListener,
    val constructor: ThrowingConstructor,
    val fragmentManager: FragmentManager,
    val navigator: EpisodeNavigator,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A getter, not a copy: each access reads episodeData's current list, which may be null.
     */
    val episodes: ArrayList<Episode>? get() = episodeData.episode

    enum class ViewMode { DefaultMode, EditMode, ReadMode, PreviewMode }

    var viewMode = ViewMode.DefaultMode
    val appSettings: AnalyticsTracker get() = analytics
    var relayEnabled = false
    var relayFound = false
    /**
     * Falls back to 0 when the data has no coin info.
     */
    val nonPurchaseCoin: Int get() = episodeData.coin_info?.iNonPurchaseEpisodeCoin ?: 0
    /**
     * Read from the session on each access; 0 when the session has no user.
     */
    val userCoin: Int get() = sessionController.user?.coin ?: 0
    var bonusCoin = 0
    var eventCoin = 0

    class HeaderHolder(v: View, val adapter: EpisodeListAdapter) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.txt_title)
        val author: TextView = v.findViewById(R.id.txt_author)
        val summary: TextView = v.findViewById(R.id.txt_summary)
        val favorite: ImageButton = v.findViewById(R.id.favorite_button)
        val binding = HeaderViews(v)
    }

    /** The header's discount offer box and its edit-mode bar (hidden until the header offers them). */
    class HeaderViews(v: View) {
        val discountCheck: CheckBox = v.findViewById(R.id.discount_check)
        val editModeLayout: View = v.findViewById(R.id.edit_mode_layout)
        val ivExpand: ImageView = v.findViewById(R.id.iv_expand)
        val tvTitle: TextView = v.findViewById(R.id.txt_summary)
    }

    class EpisodeHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.txt_episode_title)
        val coin: TextView = v.findViewById(R.id.txt_episode_coin)
    }

    /**
     * One header row plus one row per episode. With no episode list the count is 1, so only the
     * header shows. Example: 3 episodes give 4 rows, and positions 1 to 3 map to indices 0 to 2.
     */
    override fun getItemCount() = 1 + (episodes?.size ?: 0)

    /**
     * Type 0 marks the header, only at position 0; onCreateViewHolder relies on the same numbers.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val header = HeaderHolder(inflater.inflate(R.layout.item_episode_header, parent, false), this)
            // The arrow opens and closes the summary.
            header.binding.ivExpand.setOnClickListener(FilterTabClickListener(header, 6))
            // The requested state is the opposite of the button's current selection, which
            // onBindViewHolder sets from episodeData.favorite. The selection is not changed here,
            // so the button only updates on the next bind.
            header.favorite.setOnClickListener { actionListener.activity.changeFavorite(!it.isSelected) }
            return header
        }
        val holder = EpisodeHolder(inflater.inflate(R.layout.item_episode, parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not at bind time, so a row that moved after
            // binding still opens the right episode. NO_POSITION, for a row being removed, is
            // ignored.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // Subtracting 1 skips the header. The list must be present here, because episode
                // rows exist only when getItemCount counted its items.
                val episode = episodes!![position - 1]
                // The publish type defaults to "W" when the data has none.
                checkAndOpenViewer(episode, isFreeEpisode(episode), episodeData.publish_type ?: "W")
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header binds from episodeData every time, so a changed title or favourite flag shows
        // after notifyItemChanged(0).
        if (holder is HeaderHolder) {
            holder.title.text = episodeData.title
            holder.author.text = episodeData.author
            holder.summary.text = episodeData.summary
            holder.favorite.isSelected = episodeData.favorite == "Y"
            return
        }
        val episode = episodes!![position - 1]
        val h = holder as EpisodeHolder
        // ep_text is preferred; title is used only when ep_text is null.
        h.title.text = episode.ep_text ?: episode.title
        // Order matters. An owned episode shows as already paid even if it is also free, and only
        // an episode that is neither owned nor free shows its coin price.
        when {
            episode.own_yn == "Y" -> {
                h.coin.text = activity.getString(R.string.episode_coin_paid_already)
                h.coin.setTextColor(activity.getColor(R.color.episode_owned_text))
            }
            isFreeEpisode(episode) -> {
                h.coin.text = activity.getString(R.string.episode_coin_free)
                h.coin.setTextColor(activity.getColor(R.color.episode_free_text))
            }
            else -> {
                h.coin.text = activity.getString(R.string.ep_price_int_format, episode.coin)
                h.coin.setTextColor(activity.getColor(R.color.episode_paid_text))
            }
        }
    }

    /** An episode counts as free only when it is marked free and also not locked. */
    fun isFreeEpisode(episode: Episode) = episode.free_yn == "Y" && episode.lock_yn == "N"

    /**
     * Opens a free or owned episode in the viewer; a paid one is first confirmed and bought with
     * coins (the list reloads with it owned once the server took the coins).
     */
    fun checkAndOpenViewer(episode: Episode, free: Boolean, publishType: String) {
        // The free flag comes from the caller; the row tap passes isFreeEpisode. A free or owned
        // episode goes straight to the navigator with null extras, true for the viewer flag and an
        // empty next index.
        if (free || episode.own_yn == "Y") {
            navigator.openEpisode(episode, null, true, "")
            return
        }
        // The host must be a HomeActivity; any other activity makes this cast throw on the first
        // paid tap.
        val home = activity as HomeActivity
        home.showCommonDialog(
            episode.ep_text ?: episode.title,
            activity.getString(R.string.ep_modal_content, activity.getString(R.string.ep_price_int_format, episode.coin)),
            activity.getString(R.string.ep_buy),
            activity.getString(R.string.ep_cancel),
            object : ActionCallback {
                // Only confirm does anything, handing the episode to actionListener.onPurchase;
                // cancel, dismiss, reset and toggle are ignored.
                override fun onConfirm() {
                    actionListener.onPurchase(episode)
                }

                override fun onCancel() {}

                override fun onDismiss() {}

                override fun onReset() {}

                override fun onToggle(checked: Boolean) {}
            })
    }
}
