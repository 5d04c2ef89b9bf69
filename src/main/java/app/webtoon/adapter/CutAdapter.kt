/*
 * Shows a list of webtoon cuts, each as an image with a title and a subtitle. The list comes from
 * ListAdapter and is diffed with WebtoonDiffCallback. Every item is cast to ResCut when bound. A
 * click on a row goes through ActionClickListener kind 0, which looks up the row's current
 * position and passes that item to onItemClick.
 */
package app.webtoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageBorderItemBinding
import diffing.WebtoonDiffCallback
import app.webtoon.callback.CutClickCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResCut
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class CutAdapter(val onItemClick: CutClickCallback) :
    ListAdapter<ResWebtoon, RecyclerView.ViewHolder>(WebtoonDiffCallback()) {
    lateinit var mContext: Context

    inner class CutViewHolder(val binding: ImageBorderItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    // getItem is protected; the click listener reads items through this
    fun itemAt(position: Int): ResWebtoon = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set on each holder creation; onBindViewHolder relies on it, which works because
        // RecyclerView always creates a holder before binding it.
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.image_border_item, parent, false)
        val b = ImageBorderItemBinding.bind(view)
        return CutViewHolder(b)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CutViewHolder
        val currentItem = getItem(position)
        // Set again on every bind; the listener reads the holder's position when clicked rather
        // than capturing it here.
        holder.binding.rootLayout.setOnClickListener(ActionClickListener(0, holder, this))
        (currentItem as ResCut).let { binding ->
            mContext.let {
                holder.binding.imageBorder.run {
                    Glide.with(it).load(binding.img_path)
                        .apply(RequestOptions().placeholder(R.drawable.placeholder))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this)
                }
            }
            // trim with it <= ' ' strips leading and trailing spaces and control characters.
            holder.binding.subtitleText.text = binding.description.toString().trim { it <= ' ' }
            // A null turn_order_text makes the condition null, so it falls to else just like an
            // empty one; for example, a title with turn order "3" is formatted with
            // cut_turn_order_format, while "" shows the title alone.
            holder.binding.titleText.text = when (binding.turn_order_text?.isNotEmpty()) {
                true -> mContext.getString(
                    R.string.cut_turn_order_format,
                    binding.title,
                    binding.turn_order_text
                )
                else -> binding.title
            }
        }
    }

}
