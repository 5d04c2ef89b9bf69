/*
 * Dialog fragment that shows a vertical list of ranked webtoons taken from the extra_ranking_data
 * argument. onAttach stores the context that view setup, row inflation and Glide loads use, so
 * mContext must be set before onCreateView runs. onCreateView copies the argument list into
 * rankingData and attaches a RankingAdapter. Each row shows a thumbnail, rank, title, badges,
 * author, up to three tags and status icons. Row clicks go to a RecyclerClickListener that
 * receives this fragment and the holder.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRankingBinding
import app.binding.RankingPageBinding
import app.di.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class RankingPageFragment : ManagedDialogFragment() {
    var rankingData: ArrayList<ResWebtoon>? = null
    lateinit var mContext: Context
    var binding: RankingPageBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater:LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        binding = RankingPageBinding.inflate(inflater, group, false)

        if (arguments != null) {
            val parcelableArrayList = requireArguments().getParcelableArrayList<ResWebtoon>("extra_ranking_data")
            // If arguments exist but lack the list, this !! throws. An empty list leaves
            // rankingData null, so the adapter shows no rows.
            if (parcelableArrayList!!.isNotEmpty()) {
                this.rankingData = ArrayList()
                rankingData!!.addAll(parcelableArrayList)
            }
        }

        binding!!.let {
            it.recyclerView.run {
                layoutManager = LinearLayoutManager(this@RankingPageFragment.mContext)
                isNestedScrollingEnabled = false
                setHasFixedSize(false)
                adapter = RankingAdapter()
            }
        }

        return binding!!.root
    }

    class RankingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var rankingListener: SearchWebtoonCallback? = null

    inner class RankingAdapter : RecyclerView.Adapter<RankingViewHolder>() {

        /**
         * Overwritten on every onCreateViewHolder call.
         */
        var itemBinding: ItemRankingBinding?

        init {
            itemBinding = null
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RankingViewHolder {
            val inflater = LayoutInflater.from(mContext)
            itemBinding = ItemRankingBinding.inflate(inflater, viewGroup, false)

            val viewHolder = RankingViewHolder(itemBinding!!.root)
            // One listener is made per holder and stays with it as the holder is recycled to other
            // positions.
            viewHolder.itemView.setOnClickListener(RecyclerClickListener(0, this@RankingPageFragment, viewHolder))
            return viewHolder
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
            // Returns without binding when no data was supplied; getItemCount is 0 in that case
            // anyway.
            rankingData ?: return
            if (rankingData!!.size > 0) {
                val item = rankingData!![position]

                // Each row binds its own holder's views (the shared itemBinding is the last row created).
                ItemRankingBinding.bind(holder.itemView).let {
                    val url = item.img_path
                    val options = RequestOptions().placeholder(R.drawable.image_placeholder_200)
                    // The placeholder shows until the image loads, and DiskCacheStrategy.ALL keeps
                    // both the source and the resized images on disk.
                    Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(it.thumbnail)

                    it.rank.text = item.rank
                    it.title.text = item.title

                    // 무료이용권 :: 일반용, 12시간 마다 제공용
                    if (TextUtils.isEmpty(item.free_ticket_yn) == false && item.free_ticket_yn == "Y") {
                        if (TextUtils.isEmpty(item.free_ticket_12h) == false && item.free_ticket_12h == "Y") {
                            it.freeTicketBadge.visibility = View.GONE
                            it.freeTicket12hBadge.visibility = View.VISIBLE
                        } else {
                            it.freeTicketBadge.visibility = View.VISIBLE
                            it.freeTicket12hBadge.visibility = View.GONE
                        }
                    } else {
                        it.freeTicketBadge.visibility = View.GONE
                        it.freeTicket12hBadge.visibility = View.GONE
                    }

                    // 무료 업데이트
                    if (TextUtils.isEmpty(item.update_yn) == false && item.update_yn == "Y") {
                        it.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_free_update, 0)
                        it.title.compoundDrawablePadding = ViewUtils.getDimensionPixels(mContext, R.dimen.free_update_right_padding)
                    } else {
                        // Clears the update icon explicitly so that a recycled row does not keep
                        // it.
                        it.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }


                    it.author.text = item.author

                    // 태그
                    var tagStr = ""
                    if (item.tags != null && item.tags!!.isNotEmpty()) {
                        // For example, tags A, B, C and D give three text_tags strings, each
                        // followed by a space; D is dropped.
                        for ((index, tagItem) in item.tags!!.withIndex()) {
                            // 3개 까지만 노출
                            if (index < 3) {
                                tagStr += (mContext.getString(R.string.text_tags, tagItem.tag) + " ")

                            } else {
                                break
                            }
                        }
                    }
                    it.tags.text = tagStr

                    // reopen 아이콘
                    it.reopenIcon.visibility = if (item.icon?.icon_reopen == "Y") View.VISIBLE else View.GONE

                    // new 아이콘
                    it.newIcon.visibility = if (item.icon?.icon_new ?: "" == "Y" && item.icon?.icon_reopen ?: "" == "N") View.VISIBLE else View.GONE
                }
            }
        }

        override fun getItemCount(): Int {
            // Returns the size of rankingData, which keeps every position passed to
            // onBindViewHolder within range.
            return if (null == rankingData) 0 else rankingData!!.size
        }
    }
}
