/*
 * Shows ResWebtoon search results in a ListAdapter diffed by WebtoonDiffCallback. Each bind loads
 * the cover and badge with Glide and turns the item's Y/N flags into the visibility of ticket,
 * new, reopen, read and rating icons. onCreateViewHolder stores the parent Context in mContext,
 * which each bind uses, so binds depend on an earlier create. Clicks go through a
 * SearchWebtoonClickListener, which looks the item up at click time and hands it to the
 * onItemClick lambda.
 */
package app.webtoon.adapter2

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBadgeBinding
import app.dispatch.HomeLambdaAction
import app.di.ViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback

class SearchWebtoonAdapter(
    val onItemClick: (ResWebtoon) -> Unit
) : ListAdapter<ResWebtoon, RecyclerView.ViewHolder>(WebtoonDiffCallback()) {

    inner class SearchWebtoonViewHolder(val binding: ProfileBadgeBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            // These views are hidden once per holder. Bind later sets iconSixth and badgeFree,
            // while iconSecond and nameText stay hidden.
            arrayOf(binding.iconSixth,binding.iconSecond,binding.badgeFree,binding.nameText).onEach { it.visibility = View.GONE }
        }
    }

    lateinit var mContext: Context
    /**
     * Only the last inflated row is kept here; bind reads holder.binding instead.
     */
    lateinit var binding: ProfileBadgeBinding
    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every position its own view type. RecyclerView pools
        // holders per type, so it creates a holder for each position instead of reusing one across
        // positions.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        binding = ProfileBadgeBinding.inflate(LayoutInflater.from(mContext), parent)
        return SearchWebtoonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as SearchWebtoonViewHolder
        getItem(position).run {
            val binding = holder.binding

            with(binding.run {
                rootLayout
            }) {
                // The listener keeps the holder rather than this position, so a click resolves
                // whatever item sits at the row when it is tapped.
                setOnClickListener(SearchWebtoonClickListener(holder = holder, adapter = this@SearchWebtoonAdapter))
            }

            val options = RequestOptions().placeholder(R.drawable.bg_default)
            val builder = Glide.with(mContext).load(img_path)
            builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(binding.borderImage)

            binding.run {
                countText.text = title
                titleText.text = update_episode
            }

            with(binding) {
                // update_yn "Y" puts the list-up icon at the end of countText with padding. Any
                // other value clears all compound drawables.
                when (update_yn) {
                    "Y" -> {
                        countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_up, 0)
                        countText.compoundDrawablePadding = ViewUtils.getPixels(mContext, R.dimen.Px6)
                    }
                    else -> countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }


            with(binding) {
                // Only an empty badge hides iconEighth; any other value is shown and loaded into
                // it with Glide.
                when(badge){
                    ""  -> iconEighth.visibility = View.GONE
                    else  -> {
                        iconEighth.visibility = View.VISIBLE
                        Glide.with(mContext).load(badge).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions().placeholder(-999)).into(iconEighth)
                    }
                }
            }

            with(binding) {
                when {
                    // Because of orEmpty, a null free_text and an empty one both hide badgeFree.
                    free_text.orEmpty().isNotEmpty() -> {
                        badgeFree.visibility = View.VISIBLE
                        badgeFree.setText(free_text.toString())
                    } else -> badgeFree.visibility = View.GONE
                }
            }




            binding.iconFirst.visibility = when (fifteen_yn) {
                "Y" -> View.VISIBLE
                else -> View.GONE
            }

            // free_ticket_yn "Y" with free_ticket_12h "Y" shows only iconSeventh, "Y" with any
            // other 12h value shows only iconSixth, and anything else hides both.
            when (free_ticket_yn) {
                "Y" -> {
                    when (free_ticket_12h) {
                        "Y" -> {
                            with(binding) {
                                iconSixth.visibility = View.GONE
                                iconSeventh.visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            with(binding) {
                                iconSixth.visibility = View.VISIBLE
                                iconSeventh.visibility = View.GONE
                            }
                        }
                    }
                }
                else -> {
                    listOf(binding.iconSixth, binding.iconSeventh).onEach {
                        it.visibility = View.GONE
                    }
                }
            }

            // Adult items show relay_text in subtitleText. When relay_text is null or empty the
            // view is INVISIBLE, so it still takes its layout space. Other items always show the
            // genre.
            if (adult_yn == "Y") {
                with(binding) {
                    subtitleText.run {
                        when (relay_text.orEmpty().isNotEmpty()) {
                            true -> {
                                visibility = View.VISIBLE
                                text = relay_text
                            }
                            else -> {
                                visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            } else {
                with(binding) {
                    subtitleText.run {
                        visibility = View.VISIBLE
                        text = genre
                    }
                }
            }

            binding.iconFifth.visibility = when (icon?.icon_reopen) {
                "Y" -> View.VISIBLE
                else -> View.GONE
            }

            // iconThird shows only for icon_new "Y" with icon_reopen exactly "N". A null icon
            // hides it. icon_new "Y" with icon_reopen "Y" hides it and shows iconFifth instead, so
            // the two icons never appear together.
            when (
                when (icon?.icon_new) {
                    "Y" -> when (icon?.icon_reopen) {
                        "N" -> View.VISIBLE
                        else -> View.GONE
                    }
                    else -> View.GONE
                }
            ) {
                View.VISIBLE -> {
                    with(binding) {
                        iconThird.visibility = View.VISIBLE
                    }
                }
                else -> {
                    with(binding) {
                        iconThird.visibility = View.GONE
                    }
                }
            }

            binding.iconFourth.visibility = when (read_yn) {
                "Y" -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

}
