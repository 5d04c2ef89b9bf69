/*
 * Shows Popup images in a RecyclerView, one row per item, each loaded through Glide.
 * onCreateViewHolder inflates item_popup_image and pairs the root ConstraintLayout with its
 * ScaleImageView as the holder's binding. onBindViewHolder loads the item's img_path into that
 * image with a placeholder and full disk caching. It then attaches a PopupClickListener of kind 0,
 * which reports the tapped Popup to onItemClick. Binds use the context stored at creation, so a
 * holder must be created before any bind.
 */
package app.webtoon.adapter

import com.solsaza.zzamtoon_n.R
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.genre.PopupEventHandler
import diffing.PopupDiffCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.view.common.ScaleImageView
import views.ViewFinder
import androidx.core.util.Pair

class PopupAdapter(val onItemClick: PopupEventHandler) :
    ListAdapter<Popup, PopupAdapter.PopupViewHolder>(PopupDiffCallback()) {
    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupViewHolder {
        mContext = parent.context
        val view = LayoutInflater
            .from(mContext)
            .inflate(R.layout.item_popup_image, parent, false)
        // A missing popup_image view fails at once with its resource name instead of failing later
        // on a null cast.
        val imageView = ViewFinder.findById(R.id.popup_image, view) as ScaleImageView? ?: run {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.popup_image
                    )
                )
            )
        }
        val binding = Pair(view as ConstraintLayout, imageView)
        return PopupViewHolder(binding)
    }
    lateinit var mContext: Context
    override fun onBindViewHolder(holder: PopupViewHolder, position: Int) {
        val item = getItem(position) as Popup
        val binding = holder.binding
        (binding.first as ConstraintLayout).setOnClickListener(PopupClickListener(0, holder, this))
        val options = RequestOptions().placeholder(R.drawable.placeholder_popup)
        val builder = Glide.with(mContext).load(item.img_path)
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(binding.second as ScaleImageView)
    }

    inner class PopupViewHolder(val binding: Pair<*, *>) : RecyclerView.ViewHolder(binding.first as ConstraintLayout)
}
