/*
 * Shows hot deals in item_hot_deal rows through a ListAdapter, whose HotDealDiffCallback compares
 * submitted lists. onCreateViewHolder stores the parent's context in mContext and wraps the
 * inflated layout, and each holder gets one DiscountClickListener of type 0. On a click, that
 * listener reads the holder's current position and passes the deal to dealClickListener.
 * onBindViewHolder loads the thumbnail with Glide, then sets icons, labels and discount text from
 * the ResHotDeal fields.
 */
package app.webtoon.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHotDealBinding
import app.di.ViewUtils
import app.dispatch.CallbackDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResHotDeal
import diffing.HotDealDiffCallback

/**
 * Receives the ResHotDeal of a clicked row, invoked from DiscountClickListener.
 */
class HotDealAdapter(val dealClickListener: CallbackDispatcher) :
    ListAdapter<ResHotDeal, HotDealAdapter.HotDealViewHolder>(HotDealDiffCallback()) {

    /**
     * Set from the parent view in onCreateViewHolder; RecyclerView creates a holder before binding
     * it, so onBindViewHolder finds it set.
     */
    lateinit var mContext: Context
        private set

    inner class HotDealViewHolder(val binding: ItemHotDealBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Attached once per holder; the listener resolves the position at click time, so it
            // follows the holder across rebinds.
            binding.root.setOnClickListener(DiscountClickListener(0, this, this@HotDealAdapter))
        }
    }

    // The position doubles as the view type, so a row is only reused for its own position
    override fun getItemViewType(i: Int): Int {
        return i
    }

    override fun onBindViewHolder(holder: HotDealViewHolder, i: Int) {
        val resHotDeal = getItem(i)
        val binding = holder.binding
        val bg = binding.thumbnail
        val discountText = binding.discountText
        val devider = binding.divider
        val relativeText = binding.originCostText
        val titleText = binding.titleText
        val webToonFreeImages = binding.freeIcon
        val webToonLockImages = binding.lockIcon
        val genreText = binding.genreText
        // Glide shows the placeholder until the thumbnail loads; DiskCacheStrategy.ALL caches both
        // the source and the decoded image.
        val requestOptions = RequestOptions().placeholder(R.drawable.placeholder_img_book)
        Glide.with(mContext).load(resHotDeal.img_path).diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(requestOptions).listener(null).into(bg)

        // free_ticket_yn "Y" shows exactly one icon: the free icon when free_ticket_12h is "Y",
        // the lock icon otherwise; "G" and every other value hide both.
        if (!TextUtils.isEmpty(resHotDeal.free_ticket_yn) && resHotDeal.free_ticket_yn == "Y") {
            if (!TextUtils.isEmpty(resHotDeal.free_ticket_12h) && resHotDeal.free_ticket_12h == "Y") {
                webToonLockImages.visibility = View.GONE
                webToonFreeImages.visibility = View.VISIBLE
            } else {
                webToonLockImages.visibility = View.VISIBLE
                webToonFreeImages.visibility = View.GONE
            }
        } else if (!TextUtils.isEmpty(resHotDeal.free_ticket_yn) && resHotDeal.free_ticket_yn == "G") {
            webToonLockImages.visibility = View.GONE
            webToonFreeImages.visibility = View.GONE
        } else {
            webToonLockImages.visibility = View.GONE
            webToonFreeImages.visibility = View.GONE
        }

        titleText.text = resHotDeal.title

        if (!TextUtils.isEmpty(resHotDeal.update_yn) && resHotDeal.update_yn == "Y") {
            // The badge goes in the right-hand drawable slot, spaced from the text by the
            // remake_v1_pixel_3 dimension.
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.badge_book, 0)
            titleText.compoundDrawablePadding = ViewUtils.getDimensionPixels(mContext, R.dimen.remake_v1_pixel_3)
        } else {
            // Clears the badge so a recycled row does not keep one from an earlier item.
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        binding.episodeText.setText(resHotDeal.update_episode)

        if (resHotDeal.adult_yn != null && resHotDeal.adult_yn == "Y") {
            var adult_text_state: Boolean
            // For adult titles relay_text replaces the genre; without it the label becomes
            // INVISIBLE, keeping its space in the layout, rather than GONE.
            if (!TextUtils.isEmpty(resHotDeal.relay_text)) {
                adult_text_state = true
            } else {
                adult_text_state = false
            }
            if (adult_text_state) {
                genreText.visibility = View.VISIBLE
                genreText.setText(resHotDeal.relay_text)
            } else {
                genreText.visibility = View.INVISIBLE
            }
        } else {
            genreText.visibility = View.VISIBLE
            genreText.setText(resHotDeal.genre)
        }

        if (resHotDeal.read_yn == "Y") {
            binding.readIcon.setVisibility(View.VISIBLE)
        } else {
            binding.readIcon.setVisibility(View.GONE)
        }

        // Without a reuse time, discountText is cleared and originCostText and the divider are
        // hidden.
        if (resHotDeal.free_ticket_reuse_time != null && resHotDeal.free_ticket_reuse_time!!.length > 0) {
            if ((resHotDeal.free_ticket_before_time != null) && (resHotDeal.free_ticket_before_time!!.length > 0)) {
                relativeText.visibility = View.VISIBLE
                relativeText.text = resHotDeal.free_ticket_before_time
                // Strikes through the before-time text, which is shown alongside the reuse time
                // set below.
                relativeText.paintFlags = relativeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                devider.visibility = View.VISIBLE
            } else {
                relativeText.visibility = View.GONE
                devider.visibility = View.GONE
            }

            // The reuse time is formatted into the string resource, then only that substring is
            // drawn in the primary colour.
            var sRepeatTime = mContext.getString(R.string.remake_v1_webtoon_replay_time, resHotDeal.free_ticket_reuse_time)
            val subString = resHotDeal.free_ticket_reuse_time
            val hex = ViewUtils.getColor(mContext, R.color.remake_primary_color)
            discountText.text = ViewUtils.colorSubstring(sRepeatTime, subString, hex)
        } else {
            relativeText.visibility = View.GONE
            devider.visibility = View.GONE
            discountText.text = ""
        }

        // A discount replaces whatever discountText got above: with discount_per "20" the text is
        // the coin-discount string for "20%", then " / ", then the minimum-order string for
        // min_purchase_round, with only the first part coloured.
        val discountPercent = resHotDeal.discount_per
        if (discountPercent != null && discountPercent.length > 0) {
            discountText.text = ViewUtils.colorSubstring(
                mContext.getString(R.string.remake_v1_coin_discount, resHotDeal.discount_per + "%") + " / " +
                    mContext.getString(R.string.min_order_value, resHotDeal.min_purchase_round),
                mContext.getString(R.string.remake_v1_coin_discount, resHotDeal.discount_per + "%"),
                ViewUtils.getColor(mContext, R.color.remake_primary_color)
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): HotDealViewHolder {
        // Stored for Glide, resource and colour lookups in onBindViewHolder.
        mContext = viewGroup.context

        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        val itemHotdealBinding = ItemHotDealBinding.bind(
            LayoutInflater.from(mContext).inflate(R.layout.item_hot_deal, viewGroup, false)
        )
        return HotDealViewHolder(itemHotdealBinding)
    }
}
