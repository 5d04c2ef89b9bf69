/*
 * Binds webtoon entries into a profile-badge row layout, showing cover, title, episode text and
 * status icons chosen from the item's Y/N flags. onCreateViewHolder stores the parent's context in
 * mContext, and every later bind uses it for Glide, strings, colours and dimensions, so binding
 * relies on a holder having been created first. Clicks go straight to the onItemClick callback
 * with the item bound at that moment. WebtoonDiffCallback decides which rows change when a new
 * list is submitted.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBadgeBinding
import app.di.ViewUtils.getColorValue
import app.di.ViewUtils.getDimensionPixels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback

class WebtoonListAdapter(
    val onItemClick: (ResWebtoon) -> Unit
) : ListAdapter<ResWebtoon, RecyclerView.ViewHolder>(WebtoonDiffCallback()) {

    lateinit var mContext: Context

    /**
     * Using the position as the view type means a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WebtoonViewHolder
        val item = getItem(position)

        with(viewHolder.binding) {
            rootLayout.setOnClickListener {
                onItemClick(item)
            }
            Glide.with(mContext).load(item.img_path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().placeholder(R.drawable.placholder))
                .listener(null)
                .into(borderImage)

            titleText.text = item.title
            // The in-progress icon is shown for every item here, without checking update_yn.
            titleText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_in_progress,
                0
            )
            titleText.compoundDrawablePadding = getDimensionPixels(mContext, R.dimen.height_15)

            countText.text = item.update_episode

            nameText.text = mContext.getString(
                R.string.webtoon_episode,
                item.update_episode?.replace(mContext.getString(R.string.episode_suffix), "")
            )

            // A genre containing "BL" gets its own text colour. A null genre leaves the colour
            // from the previous bind.
            item.genre?.let {
                val color = if (it.contains("BL")) {
                    mContext.getColorValue(R.color.genreBLTextColor)
                } else {
                    mContext.getColorValue(R.color.genreTextColor)
                }
                subtitleText.setTextColor(color!!)
            }

            // Only a non-null, empty badge hides the icon. A null badge takes the else branch.
            if (item.badge?.isEmpty() == true) {
                iconEighth.visibility = View.GONE
            } else {
                iconEighth.visibility = View.VISIBLE
                Glide.with(mContext).load(item.badge)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions().placeholder(-999))
                    .listener(null)
                    .into(iconEighth)
            }

            if (!item.free_text.isNullOrEmpty()) {
                badgeFree.visibility = View.VISIBLE
                badgeFree.setText("${item.free_text}")
            } else badgeFree.visibility = View.GONE

            // When free_ticket_yn is "Y", a free_ticket_12h of "Y" shows iconSeventh and any other
            // 12h value shows iconSixth. Otherwise both icons are hidden.
            if (item.free_ticket_yn == "Y") {
                if (item.free_ticket_12h == "Y") {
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

            // Adult items show relay_text, or leave the subtitle's space empty with INVISIBLE when
            // there is none. All other items show the genre.
            if (item.adult_yn == "Y") {
                if (!item.relay_text.isNullOrEmpty()) {
                    subtitleText.visibility = View.VISIBLE
                    subtitleText.text = item.relay_text
                } else subtitleText.visibility = View.INVISIBLE

            } else {
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = item.genre
            }

            iconFirst.isVisible = item.fifteen_yn == "Y"
            iconFifth.isVisible = item.icon?.icon_reopen == "Y"
            // iconThird needs icon_new "Y" and icon_reopen exactly "N", so a null icon or a null
            // reopen value hides it.
            iconThird.isVisible = item.icon?.icon_new == "Y" && item.icon?.icon_reopen == "N"
            iconFourth.isVisible = item.read_yn == "Y"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ProfileBadgeBinding.inflate(LayoutInflater.from(mContext), parent)
        return WebtoonViewHolder(binding)
    }

    inner class WebtoonViewHolder(val binding: ProfileBadgeBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * onBindViewHolder never touches iconSecond, so it stays hidden. The other two views are
         * reset on each bind.
         */
        init {
            binding.iconSecond.visibility = View.GONE
            binding.iconSixth.visibility = View.GONE
            binding.badgeFree.visibility = View.GONE
        }
    }
}
