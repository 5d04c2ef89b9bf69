/*
 * Shows ResCut rows held in the caller's ArrayList. Each bind loads the cut image with Glide, sets
 * the title and character name, and installs a tap handler that starts a detail activity with the
 * cut index and the list kind as extras. The adapter reads items directly on every count and bind,
 * so the caller must call the notify methods after changing that list.
 */
package app.cutlist.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResCut
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity

/**
 * The cut-toon list's rows (cut image, title, character name). A tap opens the cut's detail page,
 * the character page for the "character" kind, with the kind as the list order.
 */
class CutListAdapter(val items: ArrayList<ResCut>, val kind: String) : RecyclerView.Adapter<CutListAdapter.CutViewHolder>() {
    constructor(context: Context, items: ArrayList<ResCut>, kind: String) : this(items, kind)

    class CutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.cut_image)
        val title: TextView = view.findViewById(R.id.cut_title)
        val name: TextView = view.findViewById(R.id.cut_character_name)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CutViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cut_list, parent, false))

    override fun onBindViewHolder(holder: CutViewHolder, position: Int) {
        val cut = items[position]
        // The placeholder shows until the load finishes. Because Glide cancels an earlier request
        // on the same ImageView, a recycled row does not end up showing the previous cut.
        Glide.with(holder.itemView.context).load(cut.cut_img_path).apply(RequestOptions().placeholder(R.drawable.placeholder)).into(holder.image)
        holder.title.text = cut.title
        holder.name.text = cut.character_name
        holder.itemView.setOnClickListener { v ->
            val detail = if (kind == "character") CharacterDetailActivity::class.java else CutDetailActivity::class.java
            v.context.startActivity(Intent(v.context, detail).putExtra("extra_cut_idx", cut.cut_idx).putExtra("extra_order", kind))
        }
    }
}
