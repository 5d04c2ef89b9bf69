/*
 * Binds ResWebtoon items to badge cards, loading the cover and the optional badge image with Glide
 * and switching marker views on "Y"/"N" flag strings. ListAdapter diffs each submitted list with
 * WebtoonDiffCallback. Each ViewHolder attaches an ItemClickListener tied to the holder and this
 * adapter, and listener is the click callback given at construction. mContext is captured in
 * onCreateViewHolder and reused while binding.
 */
package app.webtoon.ui

import com.solsaza.zzamtoon_n.R
import com.bumptech.glide.Glide
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBadgeBinding
import app.di.ViewUtils
import app.setting.PaddingInsetsListener
import app.webtoon.adapter.ItemClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback

class WebtoonListAdapter(val listener: (ResWebtoon?) -> Any?) :
        ListAdapter<ResWebtoon, WebtoonListAdapter.ViewHolder>(WebtoonDiffCallback()) {
    /**
     * Set from the parent each time a holder is created; binding always follows creation, so it is
     * set before onBindViewHolder uses it.
     */
    private lateinit var mContext: Context

    inner class ViewHolder(val binding: ItemBadgeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(ItemClickListener(this, this@WebtoonListAdapter, 1))
        }
    }
    /**
     * Each position gets its own view type, so a recycled holder is only bound again at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding: ItemBadgeBinding = ItemBadgeBinding.inflate(LayoutInflater.from(mContext), parent)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val disk = DiskCacheStrategy.ALL
        val options = PaddingInsetsListener.requestOptionsFor(R.drawable.cut_placeholder, "placeholder(...)") as RequestOptions
        val baseUrl = Glide.with(mContext).load(item.img_path)
        val binding = holder.binding
        val imageView = binding.scaleImage
        val imageView2 = binding.imageFirst
        val imageView3 = binding.imageFourth
        val imageView4 = binding.imageFifth
        val imageView5 = binding.imageSixth
        val imageView6 = binding.imageSecond
        val imageView7 = binding.imageThird
        val imageView8 = binding.imageSeventh
        val textView = binding.badgeFree
        val textView2 = binding.footerText
        val textView3 = binding.titleText
        val textView4 = binding.subtitleText
        // The cover goes into scaleImage with every cache strategy enabled and a placeholder shown
        // while it loads.
        baseUrl.diskCacheStrategy(disk).apply(options).into(imageView)
        val badge = item.badge
        // A null or empty badge hides imageSeventh; otherwise the badge URL is loaded into it.
        if (TextUtils.isEmpty(badge)) {
            imageView8.visibility = View.GONE
        } else {
            imageView8.visibility = View.VISIBLE
            val badge2 = item.badge
            val disk2 = DiskCacheStrategy.ALL
            val options2 = PaddingInsetsListener.requestOptionsFor(-999, "placeholder(...)") as RequestOptions
            val baseUrl2 = Glide.with(mContext).load(badge2)
            baseUrl2.diskCacheStrategy(disk2).apply(options2).into(imageView8)
        }
        val freeText = item.free_text
        if (TextUtils.isEmpty(freeText)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.setText("${item.free_text}")
        }
        val fifteenYn = item.fifteen_yn
        // The match ignores case, so "y" also shows imageFirst; null or empty hides it.
        if (TextUtils.isEmpty(fifteenYn) || !item.fifteen_yn.equals("Y", true)) {
            imageView2.visibility = View.GONE
        } else {
            imageView2.visibility = View.VISIBLE
        }
        val freeTicketYn = item.free_ticket_yn
        // Unlike fifteen_yn, this is an exact "Y" match. Example: free_ticket_yn "Y" with
        // free_ticket_12h "N" shows imageFifth and hides imageSixth; with 12h "Y" the reverse
        // holds.
        if (TextUtils.isEmpty(freeTicketYn) || item.free_ticket_yn != "Y") {
            imageView4.visibility = View.GONE
            imageView5.visibility = View.GONE
        } else {
            val freeTicket12h = item.free_ticket_12h
            if (TextUtils.isEmpty(freeTicket12h) || item.free_ticket_12h != "Y") {
                imageView4.visibility = View.VISIBLE
                imageView5.visibility = View.GONE
            } else {
                imageView4.visibility = View.GONE
                imageView5.visibility = View.VISIBLE
            }
        }
        textView2.text = item.title
        val updateYn = item.update_yn
        if (TextUtils.isEmpty(updateYn) || !item.update_yn.equals("Y", true)) {
            // All zeros clears any update icon a previous bind left on footerText.
            textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_update_small, 0)
            textView2.compoundDrawablePadding = ViewUtils.dimension(mContext, R.dimen.webtoon_update_icon_padding)
        }
        textView4.text = item.update_episode
        // Items not marked adult show the genre. Adult items show relay_text instead, and go
        // INVISIBLE when it is empty so the row keeps its space.
        if (item.adult_yn == null || item.adult_yn != "Y") {
            textView3.visibility = View.VISIBLE
            textView3.text = item.genre
        } else {
            val relayText = item.relay_text
            if (TextUtils.isEmpty(relayText)) {
                textView3.visibility = View.INVISIBLE
            } else {
                textView3.visibility = View.VISIBLE
                textView3.text = item.relay_text
            }
        }
        // A null icon object hides the reopen marker.
        if (item.icon?.icon_reopen == "Y") {
            imageView3.visibility = View.VISIBLE
        } else {
            imageView3.visibility = View.GONE
        }
        val iconNew = item.icon?.icon_new ?: ""
        // The new marker needs icon_reopen to be exactly "N", so it and the reopen marker never
        // show together, and a null icon hides both.
        if (iconNew == "Y" && item.icon?.icon_reopen == "N") {
            imageView6.visibility = View.VISIBLE
        } else {
            imageView6.visibility = View.GONE
        }
        if (item.read_yn == "Y") {
            imageView7.visibility = View.VISIBLE
        } else {
            imageView7.visibility = View.GONE
        }
    }

}
