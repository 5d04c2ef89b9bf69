/*
 * Binds ResWebtoon items into card cells of a RecyclerView, using WebtoonDiffCallback to diff
 * lists and padding short lists with empty placeholder cells. onCreateViewHolder stores the
 * parent's context in a field that every Glide load in onBindViewHolder reads, so a holder must be
 * created before any bind. The binding field is shared by all holders and is re-pointed at the
 * holder being bound on each call. Taps on a filled card pass the bound item to the
 * WebtoonResultForwarder.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.ListItemCardBinding
import app.dispatch.WebtoonResultForwarder
import diffing.WebtoonDiffCallback

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class WebtoonCardAdapter(private val listener: WebtoonResultForwarder) :
    ListAdapter<ResWebtoon, WebtoonCardAdapter.ViewHolder>(
        WebtoonDiffCallback()
    ) {
    inner class ViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)

    /**
     * Holds whichever cell was inflated or bound last, so it is valid only during the current call
     * and not for a particular holder.
     */
    lateinit var binding: ListItemCardBinding
    lateinit var context: Context

    // Always shows at least three cells; missing ones are drawn as placeholders
    override fun getItemCount(): Int {
        return if (currentList.size < 3) 3 else currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_card, parent, false)
        binding = ListItemCardBinding.bind(view)

        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Re-binds from the holder's own view so that the setters below reach this cell rather
        // than the one inflated last.
        binding = ListItemCardBinding.bind(holder.itemView)

        // Positions past the data, e.g. 1 and 2 when the list holds one item, have no item, and
        // getItem would throw for them.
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

            // INVISIBLE rather than GONE keeps the info area's space, so placeholder cells stay as
            // tall as filled ones.
            binding.layoutInfo.visibility = View.INVISIBLE

            return
        }

        val item = getItem(position)

        binding.layoutInfo.visibility = View.VISIBLE

        // The lambda captures the item read at bind time, so the listener receives that object.
        holder.itemView.setOnClickListener {
            listener.onWebtoonClick(item)
        }

        Glide.with(context)
            .load(item.img_path)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().placeholder(R.drawable.img_placeholder_no))
            .into(binding.imgThumbnail)

        binding.txtTitle.text = item.title

        // Only a non-null empty string hides the badge, while a null badge takes the visible
        // branch.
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

        // The 12h flag is read only when free_ticket_yn is "Y", and at most one of the two ticket
        // icons ends up visible.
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

        if (item.free_text?.isNotEmpty() == true) {
            binding.badgeFree.visibility = View.VISIBLE
            binding.badgeFree.setText(item.free_text.toString())
        }else{
            binding.badgeFree.visibility = View.GONE
        }

        binding.iconUpdate.visibility = if (item.update_yn == "Y") View.VISIBLE else View.GONE
        binding.iconReopen.visibility = if (item.icon?.icon_reopen == "Y") View.VISIBLE else View.GONE
        // New shows only when icon_new is "Y" and icon_reopen is exactly "N", so a reopen mark or
        // a null icon_reopen hides it.
        binding.iconNew.visibility = if (item.icon?.icon_new == "Y" && item.icon?.icon_reopen == "N") View.VISIBLE else View.GONE

        // Zero swaps in the no-ticket layout, while any other value shows the count and its sale
        // text; for example, 3 shows "3".
        if(item.remain_ticket == 0) {
            binding.layoutNoTicket.visibility = View.VISIBLE
            binding.layoutRemainTicket.visibility = View.GONE

        }else {
            binding.layoutNoTicket.visibility = View.GONE
            binding.layoutRemainTicket.visibility = View.VISIBLE
            binding.txtRemainTicket.text = item.remain_ticket.toString()
            binding.txtSaleRemain.text = item.sale_remain_text
        }
    }

}
