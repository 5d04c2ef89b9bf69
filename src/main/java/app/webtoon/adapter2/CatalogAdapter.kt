/*
 * Shows a fixed list of Catalog search results as grid rows. Each row loads a cover with Glide,
 * toggles ticket, adult and update markers, highlights the query in the title and author, and
 * hosts a nested TagAdapter for the item's tags. onCreateViewHolder stores the parent's Context in
 * mContext, and every later bind uses it for Glide, dimensions and colors, so a bind relies on a
 * holder having been created first. Row clicks pass through ClickHandler to a
 * CatalogItemClickHandler built with the bound position.
 */
package app.webtoon.adapter2

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGridBinding
import app.di.ClickHandler
import app.di.ViewUtils
import app.guide.GuideDialogBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Catalog
import kotlin.jvm.internal.F_2
import java.util.ConcurrentModificationException
import ui.tag.TagAdapter
import ui.tag.TagChip

class CatalogAdapter(
    val listCatalog: List<Catalog>,
    val query: String,
    val adultImagePath: String,
    val clickListener: TagChip.TagListener,
    val searchCallback: GuideDialogBinding
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var mContext: Context
    /**
     * Holds only the most recently inflated row, so with several rows on screen it can belong to a
     * different row than the one being bound.
     */
    lateinit var binding : ItemGridBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        binding = ItemGridBinding.inflate(LayoutInflater.from(this.mContext), parent)
        return CatalogViewHolder(binding.root)
    }
    override fun getItemCount(): Int {
        // the list may be changed elsewhere while it is read
        return try {
            listCatalog.size
        } catch (e :  ConcurrentModificationException) {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CatalogViewHolder
        // Binding from the holder's own itemView rather than the field above keeps each bind on
        // its own row's views.
        val binding = ItemGridBinding.bind(holder.itemView)
        with(holder.itemView) {
            // The position is captured at bind time, so the click handler reads listCatalog at the
            // index the row had when it was last bound.
            setOnClickListener(ClickHandler(F_2(), CatalogItemClickHandler(this@CatalogAdapter, position)))
        }
        val catalog = listCatalog[position]
        (if (catalog.adult_yn == "Y") adultImagePath else catalog.img_path).run {
            val options = RequestOptions().placeholder(R.drawable.bg_default)
            val builder = Glide.with(mContext).load(this)
            builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(binding.iconThird)
        }
        binding.run {
            // Ticket markers: free_ticket_yn "Y" with free_ticket_12h "Y" shows only iconSecond,
            // "Y" with any other 12h value shows only iconFirst, and any other free_ticket_yn
            // hides both. Every branch sets both icons, so a reused row keeps no stale marker.
            when (catalog.free_ticket_yn) {
                "Y" -> {
                    when (catalog.free_ticket_12h) {
                        "Y" -> {
                            iconFirst.visibility = View.GONE
                            iconSecond.visibility = View.VISIBLE
                        }
                        else -> {
                            iconFirst.visibility = View.VISIBLE
                            iconSecond.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    arrayOf(iconFirst, iconSecond).forEach { it.visibility = View.GONE }
                }
            }

            // Adult items get the 19 icon at the start of subtitleText with padding. Other items
            // clear all four compound drawables, so a reused row drops a marker left by an earlier
            // adult item.
            when (catalog.adult_yn) {
                "Y" -> {
                    subtitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_19, 0, 0, 0)
                    subtitleText.compoundDrawablePadding = ViewUtils.getPixels(mContext, R.dimen.Px6)

                }
                else -> subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }

            // Title and author are both highlighted with the query in lower and upper case, using
            // the same color for each.
            subtitleText.text = ViewUtils.highlightText(
                catalog.title.toString(),
                query.lowercase(),
                ViewUtils.getColor(mContext, 2131100715),
                query.uppercase()
            )

            priceText.text = ViewUtils.highlightText(
                catalog.author.toString(),
                query.lowercase(),
                ViewUtils.getColor(mContext, 2131100715),
                query.uppercase()
            )
            titleText.text = catalog.genre

            // update_yn "Y" is the only value that shows iconFourth.
            when (catalog.update_yn) {
                "Y" -> iconFourth.visibility = View.VISIBLE
                else -> iconFourth.visibility = View.GONE
            }

            // A new TagAdapter is attached on every bind, carrying this adapter's query and the
            // shared tag listener.
            recyclerView.adapter = TagAdapter(catalog.tags, query, clickListener)
        }
    }

    inner class CatalogViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
