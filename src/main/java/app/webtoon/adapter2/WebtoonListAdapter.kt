/*
 * Binds search-result webtoons into list rows that show a thumbnail, a keyword-highlighted title
 * and author, and a genre. The context comes from the constructor, so binding does not depend on
 * creation order. onCreateViewHolder inflates webtoon_item and registers a RecyclerClickListener
 * built from 1, the holder and this adapter. onBindViewHolder fills each row through a fresh bind
 * of its itemView.
 */
package app.webtoon.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.WebtoonItemBinding
import app.dispatch.RecyclerClickListener
import app.dispatch.SearchWebtoonCallback
import app.di.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import java.util.Locale

class WebtoonListAdapter(
    private val context: Context,
    private val keyword: String?,
    internal val webtoons: ArrayList<ResWebtoon>?,
    val itemClickListener: SearchWebtoonCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class WebtoonViewHolder(v: View) : RecyclerView.ViewHolder(v)

    // binding
    private lateinit var binding: WebtoonItemBinding

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return if (webtoons != null) webtoons.size
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = WebtoonItemBinding.bind(holder.itemView)
        // This is null only when the list holds a null entry; then the title and author render as
        // "null" through toString, and genre and the image load receive null.
        val webtoonData = webtoons?.get(position)
        binding.imgThumbnail.apply {
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.placeholder_weebly)
            Glide.with(this@WebtoonListAdapter.context).load(webtoonData?.img_path)
                .diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(this)
        }

        // The keyword is highlighted in lowercase and uppercase forms with Locale.ROOT, in the
        // main red color.
        binding.tvTitle.text = ViewUtils.highlightKeyword(
            webtoonData?.title.toString(),
            keyword?.lowercase(Locale.ROOT),
            ViewUtils.getColor(context, R.color.colorMainRed),
            keyword?.uppercase(Locale.ROOT)
        )

        binding.tvAuthor.text = ViewUtils.highlightKeyword(
            webtoonData?.author.toString(),
            keyword?.lowercase(Locale.ROOT),
            ViewUtils.getColor(context, R.color.colorMainRed),
            keyword?.uppercase(Locale.ROOT)
        )
        binding.tvGenre.text = webtoonData?.genre
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.webtoon_item, parent, false)
        // Overwritten on each creation; bind does not read this field.
        binding = WebtoonItemBinding.bind(root)
        val holder = WebtoonViewHolder(binding.root)
        root.setOnClickListener(RecyclerClickListener(1, holder, this))
        return holder
    }
}
