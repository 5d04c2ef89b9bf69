/*
 * Binds ResWebtoon items into ProfileBadgeBinding rows and shows at most ten of them. Each bind
 * loads the cover, and the badge when one applies, through Glide. It then sets the title, episode
 * text and icon visibility from the item's Y/N flags. Each flag branch sets both the shown and the
 * hidden state, so a rebound row keeps nothing from its earlier item. Taps go through an
 * ItemClickListener of kind 0.
 */
package app.webtoon.adapter

import com.solsaza.zzamtoon_n.R
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.genre.PurchaseEventHandler
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import app.binding.ProfileBadgeBinding
import app.di.ViewUtils
import diffing.WebtoonDiffCallback

class WebtoonAdapter(val onItemClick: PurchaseEventHandler) :
    ListAdapter<ResWebtoon, WebtoonAdapter.WebtoonViewHolder>(WebtoonDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebtoonViewHolder {
        mContext = parent.context
        val binding = ProfileBadgeBinding.inflate(LayoutInflater.from(mContext), parent)
        return WebtoonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Example: with 25 items this returns 10, so only the first ten are bound and the rest
        // stay in currentList unseen.
        return if (currentList.size > 10) {
            10
        } else {
            currentList.size
        }
    }
    lateinit var mContext: Context

    override fun onBindViewHolder(holder: WebtoonViewHolder, position: Int) {
        val item = getItem(position) as ResWebtoon
        val binding = holder.binding
        binding.rootLayout.setOnClickListener(ItemClickListener(holder, this, 0))
        val options = RequestOptions().placeholder(R.drawable.cut_placeholder)
        val builder = Glide.with(mContext).load(item.img_path)
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(binding.borderImage)
        // The update icon is placed at the end of countText with padding from
        // webtoon_update_icon_padding; otherwise all compound drawables are cleared.
        if (item.update_yn == "Y") {
            binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_update_small, 0)
            val drawableWidth = ViewUtils.dimension(mContext, R.dimen.webtoon_update_icon_padding)
            binding.countText.compoundDrawablePadding = drawableWidth
        } else {
            binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        binding.countText.text = item.title
        binding.subtitleText.text = item.update_episode
        // A null badge makes isEmpty() null, which is not true, so a null badge also shows the
        // view; only an empty string hides it.
        if (item.badge?.isEmpty() != true) {
            binding.iconEighth.visibility = View.VISIBLE
            val badgeOptions = RequestOptions().placeholder(-999)
            Glide.with(mContext).load(item.badge).diskCacheStrategy(DiskCacheStrategy.ALL).apply(badgeOptions).into(binding.iconEighth)
        } else {
            binding.iconEighth.visibility = View.GONE
        }
        if (!item.free_text.isNullOrEmpty()) {
            binding.badgeFree.visibility = View.VISIBLE
            binding.badgeFree.setText(item.free_text.toString())
        } else {
            binding.badgeFree.visibility = View.GONE
        }
        binding.iconFirst.visibility = if (item.fifteen_yn == "Y") View.VISIBLE else View.GONE
        // free_ticket_12h counts only when free_ticket_yn is Y. It chooses iconSeventh over
        // iconSixth, and the two are never shown together.
        if (item.free_ticket_yn == "Y") {
            if (item.free_ticket_12h == "Y") {
                binding.iconSixth.visibility = View.GONE
                binding.iconSeventh.visibility = View.VISIBLE
            } else {
                binding.iconSixth.visibility = View.VISIBLE
                binding.iconSeventh.visibility = View.GONE
            }
        } else {
            binding.iconSixth.visibility = View.GONE
            binding.iconSeventh.visibility = View.GONE
        }
        // Adult items show relay_text in place of the genre. When relay_text is empty the view
        // stays INVISIBLE, so it keeps its space in the layout.
        if (item.adult_yn == "Y") {
            if (!item.relay_text.isNullOrEmpty()) {
                binding.genreText.visibility = View.VISIBLE
                binding.genreText.text = item.relay_text
            } else {
                binding.genreText.visibility = View.INVISIBLE
            }
        } else {
            binding.genreText.visibility = View.VISIBLE
            binding.genreText.text = item.genre
        }
        binding.iconFifth.visibility = if (item.icon?.icon_reopen == "Y") View.VISIBLE else View.GONE
        // icon_reopen must be exactly N, so a null icon hides iconThird, and the new and reopen
        // icons never show together.
        binding.iconThird.visibility = if ((item.icon?.icon_new == "Y") && (item.icon?.icon_reopen == "N")) View.VISIBLE else View.GONE
        binding.iconFourth.visibility = if (item.read_yn != "Y") View.GONE else View.VISIBLE
    }

    inner class WebtoonViewHolder(val binding: ProfileBadgeBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Bind never sets iconSecond or nameText, so they stay hidden for the holder's whole life.
         */
        init {
            binding.iconSixth.visibility = View.GONE
            binding.iconSecond.visibility = View.GONE
            binding.badgeFree.visibility = View.GONE
            binding.nameText.visibility = View.GONE
        }
    }
}
