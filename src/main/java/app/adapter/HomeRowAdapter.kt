/*
 * Recycler adapter base for the home rows: ListAdapter diffs each submitted ResWebtoon list with
 * WebtoonDiffCallback, every card is a ProfileBadgeBinding, and the three empty subclasses only
 * give each row its own type.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBadgeBinding
import com.bumptech.glide.Glide
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback

/**
 * A horizontal home row's webtoon cards (latest, new, rank by genre): thumbnail, title, episode and
 * genre; a tapped card's webtoon goes to [onItemClick].
 */
open class HomeRowAdapter(val onItemClick: (Any) -> Any?) :
    ListAdapter<ResWebtoon, HomeRowAdapter.Holder>(WebtoonDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ProfileBadgeBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // The click looks up the item at bindingAdapterPosition when tapped, so a card moved by a
        // later diff reports the webtoon it now shows.
        binding.rootLayout.setOnClickListener { onItemClick(getItem(holder.bindingAdapterPosition)) }
        // Glide, scoped to the card's context, loads img_path into borderImage, replacing any
        // earlier request on that view when the holder is reused.
        Glide.with(binding.rootLayout.context).load(item.img_path).into(binding.borderImage)
        binding.countText.text = item.title
        binding.subtitleText.text = item.update_episode
        binding.genreText.text = item.genre
    }

    class Holder(val binding: ProfileBadgeBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}

/** The home "most viewed" row. */
class LatestAdapter(onItemClick: (Any) -> Any?) : HomeRowAdapter(onItemClick)

/** The home "new arrivals" row. */
class NewAdapter(onItemClick: (Any) -> Any?) : HomeRowAdapter(onItemClick)

/** The home genre-top row. */
class RankByGenreAdapter(onItemClick: (Any) -> Any?) : HomeRowAdapter(onItemClick)
