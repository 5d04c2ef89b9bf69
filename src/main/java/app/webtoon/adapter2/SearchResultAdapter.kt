/*
 * Binds search-result webtoons into grid items. Each item shows a thumbnail, rental badges, an
 * adult marker, a keyword-highlighted title and author, a genre, an update icon and a horizontal
 * row of tag chips. onCreateViewHolder inflates the item, gives its inner list a horizontal layout
 * manager and attaches a SearchItemClickAction built from the holder and this adapter. It also
 * stores the parent's context in a field, and onBindViewHolder later reads that field for Glide,
 * dimensions and colors. Binding therefore relies on a holder having been created first.
 */
package app.webtoon.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGridBinding
import app.flow.HotDealCallback
import app.di.AppLogger
import app.di.ViewUtils
import ui.tag.TagAdapter
import ui.tag.TagChip
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import java.util.Locale

/**
 * When webtoons is null the list shows nothing. itemClickListener is handed to every row's
 * TagAdapter, while tagClickListener is only held as a public field and is not read inside this
 * class.
 */
class SearchResultAdapter(
    private val keyword: String?,
    private val tag: String?,
    val webtoons: ArrayList<ResWebtoon>?,
    private val itemClickListener: TagChip.TagListener,
    val tagClickListener: HotDealCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class SearchViewHolder(v: View) : RecyclerView.ViewHolder(v)

    // context
    private lateinit var context: Context

    // binding
    private lateinit var binding: ItemGridBinding

    init {
        AppLogger.info("SearchResult :: keyword :: $keyword")
        AppLogger.info("SearchResult :: tag :: $tag")
    }

    /**
     * A null list counts as empty, so no positions are ever bound.
     */
    override fun getItemCount(): Int {
        return if (webtoons != null) webtoons.size
        else 0
    }

    // bind data
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = ItemGridBinding.bind(holder.itemView)
        val data = webtoons?.get(position)
        if (data != null) {
            // thumbnail
            binding.iconThird.apply {
                val options: RequestOptions = RequestOptions().placeholder(R.drawable.placeholder_weebly)
                Glide.with(this@SearchResultAdapter.context).load(data.img_path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(this)
            }

            // 무료대여 12시간 무료대여 확인
            if (data.free_ticket_yn != null && data.free_ticket_yn!!.isNotEmpty() && data.free_ticket_yn == "Y") {
                if (data.free_ticket_12h != null && data.free_ticket_12h!!.isNotEmpty() && data.free_ticket_12h == "Y") {
                    binding.iconFirst.visibility = View.GONE
                    binding.iconSecond.visibility = View.VISIBLE
                } else {
                    binding.iconFirst.visibility = View.VISIBLE
                    binding.iconSecond.visibility = View.GONE
                }
            } else {
                binding.iconFirst.visibility = View.GONE
                binding.iconSecond.visibility = View.GONE
            }

            // search result :: adult yn
            if (data.adult_yn == "Y") {
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_18, 0, 0, 0)
                binding.subtitleText.compoundDrawablePadding = ViewUtils.getDimen(context, R.dimen.dimen_five)
            } else binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            // The keyword is passed in lowercase and uppercase with Locale.ROOT, so the casing
            // does not change with the device language; a null keyword passes null for both. A
            // null title becomes the text "null" through toString.
            binding.subtitleText.text = ViewUtils.highlightKeyword(
                data.title.toString(),
                keyword?.lowercase(Locale.ROOT),
                ViewUtils.getColor(context, R.color.colorMainRed),
                keyword?.uppercase(Locale.ROOT)
            )

            // author
            binding.priceText.text = ViewUtils.highlightKeyword(
                data.author.toString(),
                keyword?.lowercase(Locale.ROOT),
                ViewUtils.getColor(context, R.color.colorMainRed),
                keyword?.uppercase(Locale.ROOT)
            )

            // genre
            binding.titleText.text = data.genre

            // update_yn == "Y" 이면 업데이트 아이콘 표시
            binding.iconFourth.visibility = if (data.update_yn == "Y") View.VISIBLE else View.GONE

            // 태그
            binding.recyclerView.adapter = TagAdapter(data.tags, (tag ?: keyword).toString(), itemClickListener)
        }
    }

    // create VH
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for onBindViewHolder, which RecyclerView calls only after at least one holder has
        // been created.
        context = parent.context
        binding = ItemGridBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SearchResultAdapter.context, LinearLayoutManager.HORIZONTAL, false)
        }
        val holder = SearchViewHolder(binding.root)
        binding.root.setOnClickListener(SearchItemClickAction(holder, this))
        return holder
    }
}
