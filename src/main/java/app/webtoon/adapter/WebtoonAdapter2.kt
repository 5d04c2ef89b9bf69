/*
 * Binds webtoon cards for a home or genre list, where each card shows a cover, a title, the latest
 * update, a subtitle and a set of flag icons. The list comes from ListAdapter and is diffed with
 * WebtoonDiffCallback. Each position has its own view type. Holders hide a few views when created.
 * Each bind then sets every icon from the item's fields and attaches a CategoryClickListener of
 * kind 0, which looks up the current position when clicked and calls onItemClick.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBadgeBinding
import diffing.WebtoonDiffCallback
import app.di.ViewUtils
import app.genre.HomeEventHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class WebtoonAdapter2(val onItemClick: HomeEventHandler) :
    ListAdapter<ResWebtoon, RecyclerView.ViewHolder>(WebtoonDiffCallback()) {
    lateinit var mContext: Context

    /**
     * A unique type per position means holders are never shared between positions.
     */
    override fun getItemViewType(position: Int)= position

    // getItem is protected; the click listener reads items through this
    fun itemAt(position: Int): ResWebtoon = getItem(position)

    inner class WebtoonViewHolder(val binding: ProfileBadgeBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        // These start hidden; nameText is never shown again by this adapter, and the bind sets the
        // other two.
        init {
            binding.run {
                nameText.visibility = View.GONE
                iconSecond.visibility = View.GONE
                badgeFree.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stored for the bind, which always runs after at least one holder has been created.
        mContext = parent.context
        val b = ProfileBadgeBinding.inflate(LayoutInflater.from(mContext), parent)
        return WebtoonViewHolder(b)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as WebtoonViewHolder
        val webtoon = getItem(position)
        h.binding.run {
            // Set again on every bind; the listener resolves the position when clicked, so moves
            // after binding are handled.
            rootLayout.setOnClickListener(CategoryClickListener(0, h, this@WebtoonAdapter2))

            webtoon.run {
                val context = mContext
                context.let {
                    Glide.with(it).load(img_path)
                        .apply(RequestOptions().placeholder(R.drawable.placeholder_cart))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(borderImage)
                }
                countText.text = title

                titleText.text = update_episode

                // A null badge takes the else branch and is loaded; only a non-null empty badge is
                // hidden.
                if (badge?.isEmpty() == true) {
                    iconEighth.visibility = View.GONE
                } else {
                    iconEighth.visibility = View.VISIBLE
                    Glide.with(context).load(badge)
                        .apply(RequestOptions().placeholder(-999))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iconEighth)
                }
                iconFirst.visibility = if (fifteen_yn == "Y") View.VISIBLE else View.GONE
                if (!free_text.isNullOrEmpty()) {
                    badgeFree.visibility = View.VISIBLE
                    badgeFree.setText(free_text.toString())

                } else {
                    badgeFree.visibility = View.GONE
                }

                // When free_ticket_12h is also "Y", iconSeventh shows instead of iconSixth; any
                // other free_ticket_yn hides both.
                if (free_ticket_yn == "Y") {
                    if (free_ticket_12h == "Y") {
                        iconSixth.visibility = View.GONE
                        iconSeventh.visibility = View.VISIBLE
                    } else {
                        iconSixth.visibility = View.VISIBLE
                        iconSeventh.visibility = View.GONE
                    }
                } else {
                    iconSixth.visibility = View.GONE
                    iconSeventh.visibility = View.GONE
                }

                // Adult titles show relay_text, or stay INVISIBLE so the row keeps its height when
                // relay_text is empty; other titles always show genre.
                if (adult_yn == "Y") {
                    if (relay_text.isNullOrEmpty().not()) {
                        subtitleText.visibility = View.VISIBLE
                        subtitleText.text = relay_text
                    } else {
                        subtitleText.visibility = View.INVISIBLE
                    }
                } else {
                    subtitleText.visibility = View.VISIBLE
                    subtitleText.text = genre
                }

                // An update_yn of "Y" puts an arrow after countText with margin_10 padding;
                // otherwise the drawables are cleared.
                if (update_yn == "Y") {
                    countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0)

                    countText.compoundDrawablePadding = ViewUtils.dimenPx(
                        context,
                        R.dimen.margin_10
                    )
                } else {
                    countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                iconFifth.visibility = if (icon?.icon_reopen == "Y") View.VISIBLE else View.GONE
                // A null icon hides both icons. iconThird needs icon_reopen to be exactly "N", so
                // a null icon_reopen hides it even when icon_new is "Y".
                iconThird.visibility =
                    if (icon?.icon_new == "Y" && icon?.icon_reopen == "N") View.VISIBLE else View.GONE
                iconFourth.visibility = if (read_yn == "Y") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
