/*
 * Shows tags as chips in a RecyclerView, from a list copied at construction. Each bound chip gets
 * its own mutated rounded background. A tag equal to the keyword, ignoring case and with any #
 * removed, gets a white stroke and white text, and other tags get a divider stroke and gray text.
 * Each row's click goes to an ItemClickListener built with this adapter and that row's holder.
 */
package ui.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.di.ViewUtils

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResTag

import androidx.core.content.ContextCompat
import holders.TagResultClickHandler
import views.ViewFinder

import java.util.ArrayList
import java.util.Locale

/**
 * TagAdapter class : 태그 리스트 목록
 */
class TagAdapter(list: ArrayList<ResTag>?, keyword: String, val listener: TagChip.TagListener) :
    RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The adapter's own list, so adding to or removing from the caller's list later does not
     * change what is shown.
     */
    val tags: ArrayList<ResTag> = ArrayList()
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before any bind.
     */
    lateinit var mContext: Context
    var binding: TagResultClickHandler? = null
    /**
     * Every # is removed, so the keyword "#Action" matches the tag "action".
     */
    val keyword: String = keyword.replace("#", "")

    init{
        tags.clear()
        // A null list throws at construction.
        tags.addAll(list!!)
    }

    override fun getItemCount()= tags.size

    override fun onBindViewHolder(holder: TagViewHolder, i: Int) {

        val item = tags[i]
        // mutate gives this chip its own drawable state, so setting a stroke does not change other
        // chips that share the resource.
        val drawable: GradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_top_corner)?.mutate() as GradientDrawable

        // Both sides are upper-cased with Locale.ROOT, so the match does not depend on the device
        // language; both branches format the text with number_sign.
        val str: SpannableString = if(item.tag.uppercase(Locale.ROOT) == keyword.uppercase(Locale.ROOT)) {
            val txt = mContext.getString(R.string.number_sign, item.tag)
            // Stroke width is 3 pixels.
            drawable.setStroke(3, ViewUtils.getColor(mContext, R.color.white)!!)
            ViewUtils.colorText(ViewUtils.getColor(mContext, R.color.white)!!, txt)
        }else{
            val txt = mContext.getString(R.string.number_sign, item.tag)
            drawable.setStroke(3, ViewUtils.getColor(mContext, R.color.divider_0)!!)
            ViewUtils.colorText(ViewUtils.getColor(mContext, R.color.text_gray)!!, txt)
        }

        // The child was already checked to exist when the holder was created.
        val tagView = ViewFinder.findChildView(R.id.txt_tag_chip, holder.itemView) as TextView
        tagView.text = str
        tagView.background = drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        mContext = parent.context

        val view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_chip, parent, false)
        val tagView = ViewFinder.findChildView(R.id.txt_tag_chip, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txt_tag_chip))
        val root = view as RelativeLayout
        val binding = TagResultClickHandler()
        binding.view = tagView
        // Overwritten for each new holder, so it points at the text view of the most recently
        // created chip.
        this.binding = binding
        val holder = TagViewHolder(root)
        // The click listener is attached once per holder, not on every bind.
        root.setOnClickListener(ItemClickListener(this, holder))
        return holder
    }
}
