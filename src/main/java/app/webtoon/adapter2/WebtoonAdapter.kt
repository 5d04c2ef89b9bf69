/*
 * Shows ResWebtoon items in a ListAdapter diffed by WebtoonDiffCallback, loading each cover and
 * badge with Glide and mapping the item's Y/N flags onto its icons. mContext is taken from the
 * parent in onCreateViewHolder and used by every bind, so binding needs a prior create. Clicks
 * reach the HomeLambdaHandler through WebtoonClickListener, which fetches the item from
 * currentList when the row is tapped.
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
import app.dispatch.HomeLambdaHandler
import app.di.ViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback

class WebtoonAdapter(
    val onItemClick: HomeLambdaHandler
) : ListAdapter<ResWebtoon, RecyclerView.ViewHolder>(WebtoonDiffCallback()) {

    inner class WebtoonViewHolder(val binding: ProfileBadgeBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            // Hidden once when the holder is built. Bind later sets iconSixth and badgeFree, but
            // never touches iconSecond or nameText.
            arrayOf(binding.iconSixth,binding.iconSecond,binding.badgeFree,binding.nameText).onEach { it.visibility = View.GONE }
        }
    }

    lateinit var mContext: Context

    override fun getItemViewType(position: Int): Int {
        // Each position becomes its own view type, so holders are created per position and never
        // reused across positions.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return WebtoonViewHolder(
            binding = ProfileBadgeBinding.inflate(LayoutInflater.from(mContext), parent)
        )
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as WebtoonViewHolder
        getItem(position).run {
            val binding = holder.binding

            with(binding.run {
                rootLayout
            }) {
                // The listener holds the holder, not this position, so it reads the row's position
                // only at click time.
                setOnClickListener(WebtoonClickListener(holder = holder, adapter = this@WebtoonAdapter))
            }

            val options = RequestOptions().placeholder(R.drawable.bg_default)
            val builder = Glide.with(mContext).load(img_path)
            builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(binding.borderImage)

            binding.run {
                countText.text = title
                titleText.text = update_episode
            }

            with(binding) {
                // update_yn "Y" adds the list-up icon after countText with padding. Other values
                // clear the compound drawables, removing any icon left by an earlier bind.
                when (update_yn) {
                    "Y" -> {
                        countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_up, 0)
                        countText.compoundDrawablePadding = ViewUtils.getPixels(mContext, R.dimen.Px6)
                    }
                    else -> countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }


            with(binding) {
              // An empty badge hides iconEighth. Any other value makes it visible and loads the
              // badge image into it.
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
                    // orEmpty treats a null free_text like an empty one, so both hide badgeFree.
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

            // Ticket flags: "Y" and "Y" shows only iconSeventh, "Y" with any other 12h value shows
            // only iconSixth, and any other free_ticket_yn hides both.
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

            // For adult items, subtitleText shows relay_text, or turns INVISIBLE, keeping its
            // space, when relay_text is null or empty. For other items it always shows the genre.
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

            // iconThird needs icon_new "Y" and icon_reopen exactly "N". Since iconFifth needs
            // icon_reopen "Y", the new and reopen icons are never both visible, and a null icon
            // hides both.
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

            // read_yn "Y" is the only value that shows iconFourth.
            binding.iconFourth.visibility = when (read_yn) {
                "Y" -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

}
