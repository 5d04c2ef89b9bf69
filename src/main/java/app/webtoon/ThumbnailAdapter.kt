/*
 * Shows webtoons as thumbnail cells and diffs each submitted list with WebtoonDiffCallback.
 * onCreateViewHolder inflates a cell, checks its two required child views and records the parent's
 * context, which onBindViewHolder later uses for Glide loads. Each holder sends clicks through
 * SwitchClickListener kind 0 to itemClickListener, with the item at the holder's current position.
 */
package app.webtoon

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScaleImageBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.common.ScaleImageView
import diffing.WebtoonDiffCallback
import options.PlaceholderOptions
import search.SearchItemClickAction
import views.ViewFinder

class ThumbnailAdapter(
    val itemClickListener: SearchItemClickAction
) : ListAdapter<ResWebtoon, ThumbnailAdapter.ThumbnailViewHolder>(WebtoonDiffCallback()) {
    /**
     * Assigned on every onCreateViewHolder; RecyclerView creates a holder before binding it, so
     * the lateinit is set by the time onBindViewHolder reads it.
     */
    lateinit var mContext: Context

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val resWebtoon: ResWebtoon = getItem(position)
        val context: Context = mContext
        val scaleImage: ScaleImageView = holder.binding.scaleImage
        val options = PlaceholderOptions.create(R.drawable.img_default_thum_sma, "placeholder(...)") as RequestOptions
        val builder = Glide.with(context).load(resWebtoon.img_path)
        // The placeholder shows until the load finishes, and Glide caches the result on disk under
        // DiskCacheStrategy.ALL.
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(scaleImage)

        // 0 is View.VISIBLE and 8 is View.GONE. Both cases are set because a recycled holder keeps
        // the previous item's visibility. The comparison is exact, so read_yn "y" hides the view.
        val value: Int = if (resWebtoon.read_yn == "Y") 0 else 8
        holder.binding.image.setVisibility(value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        mContext = parent.getContext()
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_thumbnail, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId: Int = R.id.image_read
        val view_image = ViewFinder.findChildView(R.id.image_read, view) as ImageView?
        if (view_image != null) {
            missingId = R.id.scale_image_small
            val view_scale_image = ViewFinder.findChildView(R.id.scale_image_small, view) as ScaleImageView?
            if (view_scale_image != null) {
                val layout: ConstraintLayout = view as ConstraintLayout
                val scaleImageBinding: ScaleImageBinding = ScaleImageBinding(layout, view_image, view_scale_image)
                return ThumbnailViewHolder(scaleImageBinding)
            }
        }
        // missingId holds the id of the last lookup tried, so the message names the first required
        // view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId))
    }

    inner class ThumbnailViewHolder(val binding: ScaleImageBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            binding.getRoot().setOnClickListener(SwitchClickListener(0, this, this@ThumbnailAdapter))
        }
    }
}
