/*
 * Shows ResWebtoon items in badge_row rows through a ListAdapter diffed by WebtoonDiffCallback.
 * The binding property is re-pointed at each row as it is created and bound, so it only refers to
 * that row during the call. Binding loads the cover and badge with Glide, toggles icons from the
 * item's Y/N fields and adds up to three TagChips. Chip selection goes through TagClickListener to
 * the host fragment's HomeActivity, while a row click reports its bound position to
 * clickListener.onCelectAt.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BadgeRowBinding
import app.dispatch.ClickCallback
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback
import ui.tag.TagChip

/**
 * host is read by TagClickListener to reach the activity that opens a tag.
 */
class WebtoonListAdapter2(val clickListener: ClickCallback, val host: Fragment) :
    ListAdapter<ResWebtoon, WebtoonListAdapter2.WebtoonViewHolder>(WebtoonDiffCallback()) {

    lateinit var mContext: Context
        private set

    lateinit var binding: BadgeRowBinding
        private set

    inner class WebtoonViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: WebtoonViewHolder, position: Int) {
        // Point the shared binding at the row being bound
        binding = BadgeRowBinding.bind(holder.itemView)
        /**
         * Re-set on every bind, so the lambda carries the position from the latest bind of this
         * row.
         */
        holder.itemView.setOnClickListener { clickListener.onCelectAt(position) }
        val resWebtoon = getItem(position)
        val requestOptions = RequestOptions().placeholder(R.drawable.placeholder_webtoon_vertical)
        Glide.with(mContext).load(resWebtoon.big_img_path).diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(requestOptions).listener(null).into(binding.border)
        binding.dateText.text = resWebtoon.title
        binding.countText.text = resWebtoon.update_episode
        /**
         * Only a non-null empty badge hides the image; a null badge takes the else branch and is
         * passed to Glide.
         */
        if (resWebtoon.badge != null && resWebtoon.badge!!.isEmpty()) {
            binding.imageSix.visibility = View.GONE
        } else {
            binding.imageSix.visibility = View.VISIBLE
            val badgeOptions = RequestOptions().placeholder(-999)
            Glide.with(mContext).load(resWebtoon.badge).diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(badgeOptions).listener(null).into(binding.imageSix)
        }
        if (resWebtoon.free_text != null && resWebtoon.free_text!!.isNotEmpty()) {
            binding.badge.visibility = View.VISIBLE
            binding.badge.setText(resWebtoon.free_text.toString())
        } else {
            binding.badge.visibility = View.GONE
        }
        if (resWebtoon.update_yn == "Y") {
            binding.imageSeven.visibility = View.VISIBLE
        } else {
            binding.imageSeven.visibility = View.GONE
        }
        /**
         * free_ticket_12h "Y" shows imageFive, any other free ticket shows imageFour, and items
         * without a free ticket show neither.
         */
        if (resWebtoon.free_ticket_yn == "Y") {
            if (resWebtoon.free_ticket_12h == "Y") {
                binding.imageFour.visibility = View.GONE
                binding.imageFive.visibility = View.VISIBLE
            } else {
                binding.imageFour.visibility = View.VISIBLE
                binding.imageFive.visibility = View.GONE
            }
        } else {
            binding.imageFour.visibility = View.GONE
            binding.imageFive.visibility = View.GONE
        }
        if (resWebtoon.adult_yn == "Y") {
            if (resWebtoon.relay_text != null && resWebtoon.relay_text!!.isNotEmpty()) {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = resWebtoon.relay_text
            } else {
                // INVISIBLE keeps the label's space, so the row layout does not shift.
                binding.titleText.visibility = View.INVISIBLE
            }
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = resWebtoon.genre
        }
        if (resWebtoon.icon?.icon_reopen == "Y") {
            binding.imageThree.visibility = View.VISIBLE
        } else {
            binding.imageThree.visibility = View.GONE
        }
        /**
         * imageOne needs icon_reopen to be exactly "N", so a null icon hides it as well as
         * imageThree.
         */
        if (resWebtoon.icon?.icon_new == "Y" && resWebtoon.icon?.icon_reopen == "N") {
            binding.imageOne.visibility = View.VISIBLE
        } else {
            binding.imageOne.visibility = View.GONE
        }
        if (resWebtoon.read_yn == "Y") {
            binding.imageTwo.visibility = View.VISIBLE
        } else {
            binding.imageTwo.visibility = View.GONE
        }
        /**
         * The row may be recycled, so old chips are removed before new ones are added.
         */
        binding.chipGroup.removeAllViews()
        /**
         * Running total of chip text length across the tags seen so far.
         */
        var i = 0
        // Only the first three tags are considered, and only while their combined text stays short
        for ((i2, resTag) in (resWebtoon.tags ?: emptyList()).withIndex()) {
            if (i2 > 2) continue

            val tagChip = if (i2 == 0) {
                TagChip(mContext, resTag, "discount_one")
            } else {
                TagChip(mContext, resTag, "discount")
            }
            tagChip.setTagListener(TagClickListener(this))
            // The total grows even when a chip is not added: lengths 4, 3 and 5 give 4, 7 and 12,
            // so the first two chips are added and the third is not.
            i += tagChip.text.length
            if (i < 10) {
                binding.chipGroup.addView(tagChip)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebtoonViewHolder {
        mContext = parent.context
        // Also set here so binding.root can be handed to the holder; onBindViewHolder rebinds it
        // to the row being bound.
        binding = BadgeRowBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.badge_row, parent, false))
        return WebtoonViewHolder(binding.root)
    }
}
