/*
 * Renders home-list webtoon cards: cover image, optional badge image and free-text badge, status
 * icons, and a title with an update marker and up to three tags. onCreateViewHolder inflates the
 * card, looks up each required child in a fixed order and fails with the first missing id. It also
 * records the context that onBindViewHolder uses for Glide and string formatting. Each visibility
 * is set in both branches because holders are recycled. Clicks go through DelegatingClickListener
 * kind 0 to itemClickListener with the row's current item.
 */
package app.webtoon

import com.bumptech.glide.Glide
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.WebtoonCardBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.common.BadgeFree
import com.solsaza.zzamtoon_n.view.common.ScaleImageView
import app.di.ViewUtils
import diffing.WebtoonDiffCallback
import app.genre.HomeEventHandler
import views.ViewFinder

/**
 * itemClickListener receives the clicked ResWebtoon. categoryType gates the new icon, and only the
 * exact value "N" lets it show.
 */
class WebtoonCardAdapter(
    val itemClickListener: HomeEventHandler,
    val categoryType: String
) : ListAdapter<ResWebtoon, WebtoonCardAdapter.WebtoonCardViewHolder>(WebtoonDiffCallback()) {
    /**
     * A lateinit assigned on each onCreateViewHolder. RecyclerView always creates a holder before
     * binding it, so onBindViewHolder can read it.
     */
    lateinit var mContext: Context

    override fun onBindViewHolder(holder: WebtoonCardViewHolder, position: Int) {
        val resWebtoon: ResWebtoon = getItem(position)
        val context: Context = mContext
        val options = RequestOptions().placeholder(R.drawable.img_default_thum)
        val builder = Glide.with(context).load(resWebtoon.img_path)
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(holder.binding.scaleImageCard)
        // TextUtils.isEmpty treats null and "" alike, so a missing badge hides the view rather
        // than starting a load.
        if (TextUtils.isEmpty(resWebtoon.badge)) {
            holder.binding.imageBadge.setVisibility(View.GONE)
        } else {
            holder.binding.imageBadge.setVisibility(View.VISIBLE)
            val badgeContext: Context = mContext
            val badgeOptions = RequestOptions()
            // The badge value is handed to Glide as the image source, with no placeholder.
            Glide.with(badgeContext).load(resWebtoon.badge).diskCacheStrategy(DiskCacheStrategy.ALL).apply(badgeOptions).into(holder.binding.imageBadge)
        }

        // A non-empty free_text is shown as the BadgeFree text; null or empty hides the badge.
        if (!TextUtils.isEmpty(resWebtoon.free_text)) {
            holder.binding.badgeFree.setVisibility(View.VISIBLE)
            holder.binding.badgeFree.setText(resWebtoon.free_text.toString())
        } else {
            holder.binding.badgeFree.setVisibility(View.GONE)
        }

        // new_yn must be exactly "Y", unlike fifteen_yn and update_yn below, which also accept
        // "y".
        holder.binding.imageNew.setVisibility(
            if (resWebtoon.new_yn != null && resWebtoon.new_yn == "Y")
                View.VISIBLE else View.GONE
        )
        // This runs after the line above and overrides it. With categoryType "N" and new_yn "Y"
        // the icon shows; with any other categoryType it is hidden whatever new_yn holds.
        if (this.categoryType != "N") {
            holder.binding.imageNew.setVisibility(View.GONE)
        }

        // The check ignores case: "y" or "Y" shows the fifteen icon, and null, empty or any other
        // value hides it.
        holder.binding.imageFifteen.setVisibility(
            if (TextUtils.isEmpty(resWebtoon.fifteen_yn) || !resWebtoon.fifteen_yn.equals("Y", true)
            ) View.GONE else View.VISIBLE
        )
        // At most one free-ticket icon shows. If free_ticket_yn is not "Y", both are hidden. If it
        // is "Y" and free_ticket_12h is not, only the plain ticket shows. If both are "Y", only
        // the 12h ticket shows. Both comparisons are case-sensitive.
        if (TextUtils.isEmpty(resWebtoon.free_ticket_yn)
            || resWebtoon.free_ticket_yn != "Y"
        ) {
            holder.binding.imageFreeTicket.setVisibility(View.GONE)
            holder.binding.imageFreeTicket12h.setVisibility(View.GONE)
        } else if (TextUtils.isEmpty(resWebtoon.free_ticket_12h)
            || resWebtoon.free_ticket_12h != "Y"
        ) {
            holder.binding.imageFreeTicket.setVisibility(View.VISIBLE)
            holder.binding.imageFreeTicket12h.setVisibility(View.GONE)
        } else {
            holder.binding.imageFreeTicket.setVisibility(View.GONE)
            holder.binding.imageFreeTicket12h.setVisibility(View.VISIBLE)
        }

        holder.binding.tvWebtoonTitle.setText(resWebtoon.title)
        // With update_yn "Y" or "y", icon_up sits at the end of the title with default padding.
        // Otherwise all compound drawables are cleared, so a recycled title loses the icon.
        if (TextUtils.isEmpty(resWebtoon.update_yn) || !resWebtoon.update_yn.equals("Y", true)) {
            holder.binding.tvWebtoonTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        } else {
            holder.binding.tvWebtoonTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.icon_up, 0
            )
            holder.binding.tvWebtoonTitle.setCompoundDrawablePadding(
                ViewUtils.getDimensionPixels(mContext, R.dimen.default_layout_padding)
            )
        }

        // Shows at most the first three tags
        var str: String = ""
        // The tag text starts empty on each bind, so null tags clear the previous row's tags.
        val tags = resWebtoon.tags
        if (tags != null) {
            var i: Int = 0
            for (resTag in tags) {
                // Only indexes 0 to 2 are formatted, each followed by a space; five tags give
                // three formatted strings and a trailing space. The loop still walks the rest, and
                // a null element among the first three throws at !!.
                if (i < 3) {
                    val format = context.getString(R.string.home_tag_string, resTag!!.tag)
                    str += "$format "
                }
                i++
            }
        }
        holder.binding.tvWebtoonTags.setText(str)

        // icon is nullable, so a null icon, or an icon_reopen other than "Y", hides the reopen
        // image.
        holder.binding.imageReopen.setVisibility(
            if (resWebtoon.icon?.icon_reopen == "Y") View.VISIBLE else View.GONE
        )

        // Shown only when icon_new is "Y" and icon_reopen is exactly "N". A null icon or
        // icon_reopen also hides it, so this image and the reopen image never show together.
        holder.binding.imageNewIcon.setVisibility(
            if ((resWebtoon.icon?.icon_new).orEmpty() == "Y"
                && resWebtoon.icon?.icon_reopen == "N"
            ) View.VISIBLE else View.GONE
        )

        // A case-sensitive match; a null read_yn hides the image.
        holder.binding.imageRead.setVisibility(
            if (resWebtoon.read_yn == "Y")
                View.VISIBLE else View.GONE
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebtoonCardViewHolder {
        // Stored for onBindViewHolder, which has no parent to take a context from.
        mContext = parent.getContext()
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_webtoon_card, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId: Int = R.id.badge_free
        // The lookups run in this order, and missingId is updated before each one. If image_new is
        // absent, the error names image_new even when later views are missing as well.
        val view_badge_free = ViewFinder.findChildView(R.id.badge_free, view) as BadgeFree?
        if (view_badge_free != null) {
            missingId = R.id.image_fifteen
            val view_image_fifteen = ViewFinder.findChildView(R.id.image_fifteen, view) as ImageView?
            if (view_image_fifteen != null) {
                missingId = R.id.image_new
                val view_image_new = ViewFinder.findChildView(R.id.image_new, view) as ImageView?
                if (view_image_new != null) {
                    missingId = R.id.image_new_icon
                    val view_image_new_icon = ViewFinder.findChildView(R.id.image_new_icon, view) as ImageView?
                    if (view_image_new_icon != null) {
                        missingId = R.id.image_read
                        val view_image_read = ViewFinder.findChildView(R.id.image_read, view) as ImageView?
                        if (view_image_read != null) {
                            missingId = R.id.image_reopen
                            val view_image_reopen = ViewFinder.findChildView(R.id.image_reopen, view) as ImageView?
                            if (view_image_reopen != null) {
                                missingId = R.id.image_free_ticket
                                val view_image_free_ticket =
                                    ViewFinder.findChildView(R.id.image_free_ticket, view) as ImageView?
                                if (view_image_free_ticket != null) {
                                    missingId = R.id.image_free_ticket_12h
                                    val view_image_free_ticket_12h =
                                        ViewFinder.findChildView(R.id.image_free_ticket_12h, view) as ImageView?
                                    if (view_image_free_ticket_12h != null) {
                                        missingId = R.id.image_badge
                                        val view_image_badge = ViewFinder.findChildView(R.id.image_badge, view) as ImageView?
                                        if (view_image_badge != null) {
                                            missingId = R.id.scale_image_card
                                            val view_scale_image_card =
                                                ViewFinder.findChildView(R.id.scale_image_card, view) as ScaleImageView?
                                            if (view_scale_image_card != null) {
                                                // The root must be a LinearLayout. If it is not,
                                                // this cast throws ClassCastException before the
                                                // tags and title lookups.
                                                val layout: LinearLayout = view as LinearLayout
                                                missingId = R.id.tv_webtoon_tags
                                                val view_tv_webtoon_tags =
                                                    ViewFinder.findChildView(R.id.tv_webtoon_tags, view) as TextView?
                                                if (view_tv_webtoon_tags != null) {
                                                    missingId = R.id.tv_webtoon_title
                                                    val view_tv_webtoon_title =
                                                        ViewFinder.findChildView(R.id.tv_webtoon_title, view) as TextView?
                                                    if (view_tv_webtoon_title != null) {
                                                        val cardBinding: WebtoonCardBinding = WebtoonCardBinding(
                                                            layout,
                                                            view_badge_free,
                                                            view_image_fifteen,
                                                            view_image_new,
                                                            view_image_new_icon,
                                                            view_image_read,
                                                            view_image_reopen,
                                                            view_image_free_ticket,
                                                            view_image_free_ticket_12h,
                                                            view_image_badge,
                                                            view_scale_image_card,
                                                            view_tv_webtoon_tags,
                                                            view_tv_webtoon_title
                                                        )
                                                        return WebtoonCardViewHolder(cardBinding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns missingId into its full
        // resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(missingId)
        )
    }

    inner class WebtoonCardViewHolder(val binding: WebtoonCardBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            // The listener keeps both the holder and the adapter. Each click reads the holder's
            // current adapter position and ignores -1 before calling itemClickListener.
            binding.getRoot().setOnClickListener(DelegatingClickListener(0, this, this@WebtoonCardAdapter))
        }
    }
}
