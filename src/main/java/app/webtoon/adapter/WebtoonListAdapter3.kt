/*
 * Binds ResWebtoon items into list_item_webtoon rows and pads lists shorter than three with blank
 * placeholder rows. Every list change triggers notifyDataSetChanged, so all rows are rebound from
 * scratch, and each bound holder is marked non-recyclable. onCreateViewHolder stores the parent's
 * context, which all Glide loads use, and the shared binding field is re-pointed at the holder on
 * every bind. Taps report the row's position to the ClickCallback instead of the item itself.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.ListItemWebtoonBinding
import app.dispatch.ClickCallback
import app.di.ViewUtils
import diffing.WebtoonDiffCallback

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class WebtoonListAdapter3(private val listener: ClickCallback) :
    ListAdapter<ResWebtoon, WebtoonListAdapter3.ViewHolder>(
        WebtoonDiffCallback()
    ) {
    inner class ViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)

    lateinit var binding: ListItemWebtoonBinding
    lateinit var context: Context

    // Always shows at least three cells; missing ones are drawn as placeholders
    override fun getItemCount(): Int {
        return if (currentList.size < 3) 3 else currentList.size
    }

    // The padding keeps the count from following the differ's item notifications, so every
    // change of the list redraws all cells instead.
    override fun onCurrentListChanged(previousList: List<ResWebtoon>, currentList: List<ResWebtoon>) {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_webtoon, parent, false)
        binding = ListItemWebtoonBinding.bind(view)

        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Re-points the shared binding at this holder's view before any setter runs.
        binding = ListItemWebtoonBinding.bind(holder.itemView)
        // Marking the holder non-recyclable keeps RecyclerView from returning it to the pool for
        // reuse at another position.
        holder.setIsRecyclable(false)

        // Rows at or past currentList.size, e.g. position 2 of a two-item list, hold no data and
        // only get blanked views.
        if(currentList.size <= position) {
            Glide.with(context)
                .load("")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().placeholder(R.drawable.img_placeholder_no))
                .into(binding.imgThumbnail)

            binding.imgBadge.visibility = View.GONE
            binding.badgeFree.visibility = View.GONE
            binding.iconReopen.visibility = View.GONE
            binding.iconNew.visibility = View.GONE
            // The read mark is hidden here as well, because placeholder rows have no read state to
            // show.
            binding.iconRead.visibility = View.GONE

            binding.layoutInfo.visibility = View.INVISIBLE

            return
        }

        // Captures the position at bind time; since any list change rebinds every row through
        // notifyDataSetChanged, the index stays in step with currentList.
        holder.itemView.setOnClickListener {
            listener.onCelectAt(position)
        }

        val item = getItem(position)

        binding.layoutInfo.visibility = View.VISIBLE

        Glide.with(context)
            .load(item.img_path)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().placeholder(R.drawable.img_placeholder_no))
            .into(binding.imgThumbnail)

        binding.txtTitle.text = item.title
        binding.txtUpdateEpisode.text = item.update_episode

        // The update flag draws ic_update at the end of the title with margin_m padding, and the
        // else branch clears all four drawables so a row without the flag shows none.
        if (item.update_yn == "Y") {
            binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_update,
                0
            )
            binding.txtTitle.compoundDrawablePadding = ViewUtils.getDimensionPixels(context, R.dimen.margin_m)
        } else {
            binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // The 12h variant is checked only inside the free-ticket branch, so at most one ticket
        // icon is visible.
        if (item.free_ticket_yn == "Y") {
            if (item.free_ticket_12h == "Y") {
                binding.iconFreeTicket.visibility = View.GONE
                binding.iconFreeTicket12h.visibility = View.VISIBLE
            } else {
                binding.iconFreeTicket.visibility = View.VISIBLE
                binding.iconFreeTicket12h.visibility = View.GONE
            }

        } else {
            binding.iconFreeTicket.visibility = View.GONE
            binding.iconFreeTicket12h.visibility = View.GONE
        }

        // A null badge still takes the visible branch; only an empty, non-null string hides it.
        if (item.badge?.isEmpty() == true) {
            binding.imgBadge.visibility = View.GONE
        } else {
            binding.imgBadge.visibility = View.VISIBLE
            Glide.with(context)
                .load(item.badge)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().placeholder(-999))
                .into(binding.imgBadge)
        }

        if (item.free_text?.isNotEmpty() == true) {
            binding.badgeFree.visibility = View.VISIBLE
            binding.badgeFree.setText(item.free_text.toString())
        }else{
            binding.badgeFree.visibility = View.GONE
        }

        // Adult titles show relay_text in place of the genre, and without relay text the slot goes
        // INVISIBLE and keeps its space; other titles always show the genre.
        if (item.adult_yn == "Y") {
            if (item.relay_text?.isNotEmpty() == true) {
                binding.txtGenre.visibility = View.VISIBLE
                binding.txtGenre.text = item.relay_text
            } else {
                binding.txtGenre.visibility = View.INVISIBLE
            }

        } else {
            binding.txtGenre.visibility = View.VISIBLE
            binding.txtGenre.text = item.genre
        }

        binding.iconReopen.visibility = if (item.icon?.icon_reopen == "Y") View.VISIBLE else View.GONE
        // New shows only when icon_new is "Y" and icon_reopen is exactly "N", so a reopen mark
        // takes precedence.
        binding.iconNew.visibility = if (item.icon?.icon_new == "Y" && item.icon?.icon_reopen == "N") View.VISIBLE else View.GONE
        binding.iconRead.visibility = if (item.read_yn == "Y") View.VISIBLE else View.GONE
    }

}
