/*
 * Binds tagged webtoon entries into the profile-badge row layout, capped at ten rows, showing
 * cover, title, episode text, status icons from the item's Y/N flags and up to three tag labels.
 * onCreateViewHolder stores the parent's context in mContext before building the TagViewHolder,
 * whose init reads that context to size the overlay, so the assignment must come first. Clicks go
 * through ItemClickListener2 in mode 0, which looks up the holder's current position and passes
 * that item to onItemClick.
 */
package app.webtoon.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBadgeBinding
import app.di.ViewUtils.getDimensionPixels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback

class WebtoonTagListAdapter(
    val onItemClick: (ResWebtoon) -> Unit
) : ListAdapter<ResWebtoon, RecyclerView.ViewHolder>(WebtoonDiffCallback()) {

    lateinit var mContext: Context

    // Shows no more than ten items
    override fun getItemCount(): Int {
        // A list of 15 items gives a count of 10, and shorter lists show every item.
        return if (currentList.size > 10) 10 else currentList.size
    }

    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TagViewHolder
        val item = getItem(position)

        with(viewHolder.binding) {
            // The listener reads the holder's adapterPosition at click time rather than the
            // position bound here.
            rootLayout.setOnClickListener(ItemClickListener2(0,viewHolder,this@WebtoonTagListAdapter))
            Glide.with(mContext).load(item.img_path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().placeholder(R.drawable.placholder))
                .listener(null)
                .into(borderImage)

            titleText.text = item.title
            countText.text = item.update_episode

            // When update_yn is not "Y", the drawables are cleared so a reused holder does not
            // keep the in-progress icon.
            if (item.update_yn == "Y") {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_in_progress, 0)
                titleText.compoundDrawablePadding = getDimensionPixels(mContext, R.dimen.height_15)
            } else {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // Only a non-null, empty badge hides the icon. A null badge takes the else branch and
            // is shown.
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
            } else {
                badgeFree.visibility = View.GONE
            }

            iconFirst.isVisible = item.fifteen_yn == "Y"

            // When free_ticket_yn is "Y", a free_ticket_12h of "Y" shows iconSeventh and any other
            // value shows iconSixth. If free_ticket_yn is not "Y", neither icon is shown.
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

            // INVISIBLE rather than GONE keeps the subtitle's space when an adult item has no
            // relay_text.
            if (item.adult_yn == "Y") {
                if (!item.relay_text.isNullOrEmpty()) {
                    subtitleText.visibility = View.VISIBLE
                    subtitleText.text = item.relay_text
                } else {
                    subtitleText.visibility = View.INVISIBLE
                }
            } else {
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = item.genre
            }

            iconFifth.isVisible = item.icon?.icon_reopen == "Y"
            // A null icon or a null icon_reopen value hides iconThird, since it needs reopen to
            // equal "N".
            iconThird.isVisible = item.icon?.icon_new == "Y" && item.icon?.icon_reopen == "N"
            iconFourth.isVisible = item.read_yn == "Y"

            // Up to three tags, each followed by a space
            var tags = ""
            // With five tags, only indexes 0 to 2 are formatted with tag_title. Null or empty tags
            // leave tagText set to an empty string.
            if (!item.tags.isNullOrEmpty()) {
                tagText.visibility = View.VISIBLE
                item.tags!!.forEachIndexed { idx, element ->
                    if (idx < 3) {
                        tags += "${mContext.getString(R.string.tag_title, element.tag)} "
                    }
                }
            }
            tagText.text = tags
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ProfileBadgeBinding.inflate(LayoutInflater.from(mContext), parent)
        return TagViewHolder(binding)
    }

    inner class TagViewHolder(val binding: ProfileBadgeBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * onBindViewHolder never sets nameText or iconSecond, so both stay hidden for every row.
         */
        init {
            binding.iconSixth.visibility = View.GONE
            binding.iconSecond.visibility = View.GONE
            binding.badgeFree.visibility = View.GONE
            binding.nameText.visibility = View.GONE

            val overlayLayout: View = binding.overlayLayout

            // The fixed 160 by 228 dp size is converted to pixels using the display density,
            // giving 320 by 456 px at a density of 2.
            overlayLayout.layoutParams.width =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    160F, mContext.resources.displayMetrics
                ).toInt()

            overlayLayout.layoutParams.height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    228F, mContext.resources.displayMetrics
                ).toInt()
        }
    }
}
