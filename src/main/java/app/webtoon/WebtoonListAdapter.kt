/*
 * Shows a list of webtoons, each as a cover image, title and author, with icon_19 before the title
 * when fifteen_yn is "Y" in any case. onCreateViewHolder finds the three required views, stores
 * their binding on the holder and attaches a WebtoonItemClickListener; onBindViewHolder then fills
 * that binding. The adapter reads mToonList directly, so the item count and the click listener
 * both see its current contents.
 */
package app.webtoon

import com.bumptech.glide.Glide
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearScaleTextBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.common.ScaleImageView
import app.di.ViewUtils
import app.genre.ComicListFragment
import views.ViewFinder

/**
 * Rows are inflated with mContext, not the parent's context. When listener is null, clicks only
 * log.
 */
class WebtoonListAdapter(
    private val mContext: Context,
    val mToonList: ArrayList<ResWebtoon>,
    val listener: ComicListFragment.Listener?
) : RecyclerView.Adapter<WebtoonListAdapter.WebtoonViewHolder>() {
    /**
     * Set in onCreateViewHolder each time a row is inflated, and in onBindViewHolder to the bound
     * holder's binding before it is read.
     */
    private var binding: LinearScaleTextBinding? = null

    override fun getItemCount(): Int {
        // Reads the live list, so changes to mToonList reach the screen only after the adapter is
        // notified.
        return mToonList.size
    }

    override fun onBindViewHolder(holder: WebtoonViewHolder, position: Int) {
        val resWebtoon: ResWebtoon = mToonList[position]
        // The shared field is pointed at this holder's binding first, so the !! reads below all
        // refer to the row being bound.
        this.binding = holder.binding
        val scaleImage: ScaleImageView = this.binding!!.scaleImage
        val options = RequestOptions().placeholder(R.drawable.img_default_thum)
        val builder = Glide.with(this.mContext).load(resWebtoon.img_path)
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(scaleImage)
        this.binding!!.titleText.setText(resWebtoon.title)
        this.binding!!.subtitleText.setText(resWebtoon.author)
        // The check ignores case. Otherwise the drawables are cleared and the method returns
        // early, skipping the padding, which matters only when an icon is shown.
        if (TextUtils.isEmpty(resWebtoon.fifteen_yn) || !resWebtoon.fifteen_yn.equals("Y", true)) {
            this.binding!!.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return
        }
        // icon_19 is placed at the start (left) of the title.
        this.binding!!.titleText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.icon_19, 0, 0, 0
        )
        this.binding!!.titleText.setCompoundDrawablePadding(
            ViewUtils.getDimensionPixels(this.mContext, R.dimen.default_layout_padding)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebtoonViewHolder {
        val view: View = LayoutInflater.from(this.mContext).inflate(R.layout.layout_webtoon, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId: Int = R.id.scale_image
        // Lookup order is scale_image, subtitle_text, title_text; missingId follows it, so the
        // exception names the first one not found.
        val view_scale_image = ViewFinder.findChildView(R.id.scale_image, view) as ScaleImageView?
        if (view_scale_image != null) {
            // The root is cast to LinearLayout as soon as scale_image is found.
            val view_wrapper: LinearLayout = view as LinearLayout
            missingId = R.id.subtitle_text
            val view_subtitle_text = ViewFinder.findChildView(R.id.subtitle_text, view) as TextView?
            if (view_subtitle_text != null) {
                missingId = R.id.title_text
                val view_title_text = ViewFinder.findChildView(R.id.title_text, view) as TextView?
                if (view_title_text != null) {
                    binding = LinearScaleTextBinding(view_wrapper, view_scale_image, view_title_text, view_subtitle_text)
                    val webtoonViewHolder: WebtoonViewHolder = WebtoonViewHolder(view_wrapper)
                    webtoonViewHolder.binding = binding
                    // Each row gets its own listener holding its holder, so a click resolves that
                    // holder's current position.
                    view_wrapper.setOnClickListener(WebtoonItemClickListener(webtoonViewHolder, this))
                    return webtoonViewHolder
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(missingId)
        )
    }

    inner class WebtoonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: LinearScaleTextBinding? = null
        constructor() : this(throw NullPointerException())
    }
}
