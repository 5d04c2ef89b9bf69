/*
 * Shows the top of a webtoon ranking as numbered rows, at most ten, each with cover, title,
 * episode text, genre and a read badge. onCreateViewHolder stores the parent's context in mContext
 * for the binds that follow. Each bind attaches a WebtoonClickListener that holds this adapter and
 * the row position, and it reports the clicked item through onItemClick.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankingItemBinding
import app.di.ViewUtils.getDimensionPixels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback

class WebtoonRankingAdapter(
    val onItemClick: (ResWebtoon) -> Unit
) : ListAdapter<ResWebtoon, RecyclerView.ViewHolder>(WebtoonDiffCallback()) {

    lateinit var mContext: Context

    // Shows no more than ten items
    override fun getItemCount(): Int {
        // A list of 15 items binds only positions 0 to 9, so getItem in onBindViewHolder always
        // stays within the list.
        return if (currentList.size > 10) 10 else currentList.size
    }

    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RankingViewHolder

        // The listener keeps the position from this bind and looks the item up in currentList when
        // the row is clicked.
        viewHolder.itemView.setOnClickListener(WebtoonClickListener(this, position))

        val item = getItem(position)

        with(viewHolder.binding) {
            // Ranks start at one, so position 0 shows "1".
            rankText.text = (position + 1).toString()
            Glide.with(mContext).load(item.img_path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().placeholder(R.drawable.placholder))
                .listener(null)
                .into(borderImage)

            titleText.text = item.title
            countText.text = item.update_episode

            // The in-progress icon appears only when update_yn is "Y". Otherwise the drawables are
            // cleared so a reused holder does not keep the icon.
            if (item.update_yn == "Y") {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_in_progress, 0)
                titleText.compoundDrawablePadding = getDimensionPixels(mContext, R.dimen.height_15)
            } else {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            genreText.text = item.genre

            readBadge.isVisible = item.read_yn == "Y"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.ranking_item, parent, false)
        val binding = RankingItemBinding.bind(view)
        return RankingViewHolder(binding)
    }

    inner class RankingViewHolder(val binding: RankingItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
