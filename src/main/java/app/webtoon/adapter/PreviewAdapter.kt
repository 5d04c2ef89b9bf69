/*
 * Shows a preview strip that always has 3 to 20 slots. It fills slots past the end of the list
 * with a placeholder image, and binds real items with a cover, a title, badges and a read count.
 * Each position has its own view type. Holders hide their optional icons when created, and each
 * bind then sets the visibility of every icon from the item's "Y" flags. Clicks on real items go
 * through PositionClickListener, which captures the position at bind time and calls onItemClick
 * with that item.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PreviewItemBinding
import app.di.ViewUtils
import diffing.WebtoonDiffCallback
import app.webtoon.callback.PreviewClickCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class PreviewAdapter(val onItemClick: PreviewClickCallback) :
    ListAdapter<ResWebtoon, RecyclerView.ViewHolder>(WebtoonDiffCallback()) {
    lateinit var mContext: Context
    inner class PreviewViewHolder(val binding: PreviewItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * Hides the optional icons when the holder is created; binding a real item then sets each
         * one.
         */
        init {
            binding.run {
                freeTicketIcon.visibility = View.GONE
                freeTicket12hIcon.visibility = View.GONE
                fifteenIcon.visibility = View.GONE
                adultIcon.visibility = View.GONE
                newIcon.visibility = View.GONE
                badgeFree.visibility = View.GONE
                hiddenLabel.visibility = View.GONE

            }
        }


    }

    // Always shows between 3 and 20 slots; slots without an item get a placeholder
    override fun getItemCount(): Int {
        // Worked example: 0 or 2 items give 3 slots, 25 items give 20, and 7 items give 7; items
        // past index 19 are never shown.
        return when {
            currentList.size < 3 -> 3
            currentList.size > 20 -> 20
            else -> currentList.size
        }
    }

    // getItem is protected; the click listener reads items through this
    fun itemAt(position: Int): ResWebtoon = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val b = PreviewItemBinding.bind(
            LayoutInflater.from(getContext()).inflate(R.layout.preview_item, parent, false)
        )
        return PreviewViewHolder(b)
    }

    fun getContext() = this@PreviewAdapter.mContext
    /**
     * A distinct type per position keeps each holder tied to one slot.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PreviewViewHolder
        holder.binding.run {

            // Positions at or past the list size are placeholder slots; with 1 item, positions 1
            // and 2 are placeholders.
            if (currentList.size <= position) {
                Glide.with(getContext()).load("")
                    .apply(RequestOptions().placeholder(R.drawable.placeholder_free))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(borderImage)
                overlayLayout.visibility = View.INVISIBLE
                readIcon.visibility = View.GONE
                rootLayout.setOnClickListener(null)
                // Returns early so the item binding below never runs for a placeholder slot.
                return
            }
            // Set only for real items; placeholder slots clear any listener the view had
            // before.
            rootLayout.setOnClickListener(PositionClickListener(position, this@PreviewAdapter))

            val data = getItem(position)
            data.run {
                Glide.with(getContext()).load(img_path)
                    .apply(RequestOptions().placeholder(R.drawable.placeholder_free))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(borderImage)

                titleText.text = title
                // Only a non-null empty badge hides the icon; a null badge makes the check null,
                // so it takes the else branch and is shown and loaded.
                if (badge?.isEmpty() == true) {
                    badgeIcon.visibility = View.GONE
                } else {
                    badgeIcon.visibility = View.VISIBLE
                    Glide.with(getContext()).load(badge)
                        .apply(RequestOptions().placeholder(-999))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(badgeIcon)
                }

                if (!free_text.isNullOrEmpty()) {
                    badgeFree.visibility = View.VISIBLE
                    badgeFree.setText(free_text.toString())
                } else {
                    badgeFree.visibility = View.GONE
                }
                fifteenIcon.visibility = if (fifteen_yn == "Y") {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                adultIcon.visibility = if (adult_yn == "Y") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // When both ticket flags are "Y", the 12-hour icon replaces the plain ticket icon;
                // they are never both visible.
                if (free_ticket_yn == "Y") {
                    if (free_ticket_12h == "Y") {
                        freeTicketIcon.visibility = View.GONE
                        freeTicket12hIcon.visibility = View.VISIBLE
                    } else {
                        freeTicketIcon.visibility = View.VISIBLE
                        freeTicket12hIcon.visibility = View.GONE
                    }
                } else {
                    freeTicketIcon.visibility = View.GONE
                    freeTicket12hIcon.visibility = View.GONE
                }
                newIcon.visibility = if (new_yn == "Y") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                readIcon.visibility = if (read_yn == "Y") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Builds text such as read, turn 5 and count 30 into "read · 5 /30", and passes
                // turn_order and the main color to ViewUtils.highlightText.
                countText.text = ViewUtils.highlightText(
                    "$read · $turn_order /$all_episode_count",
                    turn_order,
                    ViewUtils.color(getContext(), R.color.main)
                )

                // An update_yn of "Y" puts an arrow at the end of the title with margin_10
                // padding; any other value clears all compound drawables.
                if (update_yn == "Y") {
                    titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0)

                    titleText.compoundDrawablePadding = ViewUtils.dimenPx(
                        getContext(),
                        R.dimen.margin_10
                    )
                } else {
                    titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

            }

        }
    }


}
