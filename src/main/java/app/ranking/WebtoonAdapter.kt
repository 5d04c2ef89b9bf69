/*
 * Shows ResWebtoon ranking entries as webtoon_item rows, with ListAdapter diffing them through
 * WebtoonDiffCallback. onCreateViewHolder stores the parent's context in mContext, and
 * onBindViewHolder reads it for Glide, drawables and strings, so binding before any holder is
 * created would throw on the uninitialized lateinit. Each holder puts a RecyclerClickListener on
 * its root view, built from 1, the holder and this adapter. Binding turns the item's string flags
 * into text and into the visibility of badges and icons.
 */
package app.ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.ActivityActionHandler
import app.binding.WebtoonItemBinding
import app.di.ViewUtils
import androidx.core.content.ContextCompat
import app.ui.listeners.RecyclerClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import diffing.WebtoonDiffCallback

class WebtoonAdapter(val listener: ActivityActionHandler) :
    ListAdapter<ResWebtoon, WebtoonAdapter.WebtoonViewHolder>(WebtoonDiffCallback()) {

    private lateinit var mContext: Context

    inner class WebtoonViewHolder(val binding: WebtoonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(RecyclerClickListener(1, this, this@WebtoonAdapter))
        }
    }

    /**
     * With the position as view type, every row is its own type, so a holder is only ever reused
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: WebtoonViewHolder, position: Int) {
        val item = getItem(position)
        val nonNullContext = mContext

        with(holder.binding) {
            // 썸네일 로딩 로직
            val options = RequestOptions().placeholder(R.drawable.img_p_1x1)
            Glide.with(nonNullContext).load(item.img_path).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(imgThumbnail)

            // 순위 배지
            val rank = item.rank?.toInt()!!
            // Ranks up to 3 get the large badge background; for example, rank 4 gets
            // bg_rank_small_auto.
            val rankBg =
                if (rank > 3) R.drawable.bg_rank_small_auto else R.drawable.bg_rank_large_auto
            tvRank.background = ContextCompat.getDrawable(nonNullContext, rankBg)
            tvRank.text = nonNullContext.getString(R.string.fmt_d_rank, rank)

            // 나이 제한
            imgAgeGrade.isVisible = !item.fifteen_yn.isNullOrEmpty() && item.fifteen_yn.equals("Y", true)

            // 무료 티켓 로직
            when {
                // When free_ticket_yn is Y, exactly one free icon shows: the 12-hour icon if
                // free_ticket_12h is Y, otherwise the plain one.
                !item.free_ticket_yn.isNullOrEmpty() && item.free_ticket_yn == "Y" -> {
                    if (!item.free_ticket_12h.isNullOrEmpty() && item.free_ticket_12h == "Y") {
                        imgFree.isVisible = false
                        imgFree12.isVisible = true
                    } else {
                        imgFree.isVisible = true
                        imgFree12.isVisible = false
                    }
                }
                !item.free_ticket_yn.isNullOrEmpty() && item.free_ticket_yn == "G" -> {
                    // 무료 이미지 미노출
                    imgFree.isVisible = false
                    imgFree12.isVisible = false
                }
                else -> { // 기본값 (null, "N", 기타)
                    imgFree.isVisible = false
                    imgFree12.isVisible = false
                }
            }

            // 제목
            tvTitle.text = item.title
            // Both branches set the compound drawables, so rebinding a holder to another item
            // clears any earlier new icon.
            if (!item.update_yn.isNullOrEmpty() && item.update_yn == "Y") {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_navi, 0)
                tvTitle.compoundDrawablePadding = ViewUtils.getDimensionPixels(nonNullContext, R.dimen.side_margin_2)
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // 업데이트 에피소드
            tvUpdateEpisode.text = item.update_episode

            // 성인/일반 작품 태그
            if (item.adult_yn != null && item.adult_yn == "Y") {
                // Adult titles show relay_text instead of the genre; INVISIBLE keeps the tag's
                // space in the layout when there is no text.
                if (!item.relay_text.isNullOrEmpty()) {
                    tvGenre.isVisible = true
                    tvGenre.text = item.relay_text
                } else {
                    tvGenre.visibility = View.INVISIBLE
                }
            } else {
                // 일반 작품 태그 표시
                tvGenre.isVisible = true
                tvGenre.text = item.genre
            }

            // 재오픈/신작 아이콘
            ivIsFinish.isVisible = item.icon?.icon_reopen == "Y"
            // The new icon needs icon_reopen to be exactly N, so a missing icon object hides both
            // icons.
            ivIsNew.isVisible = item.icon?.icon_new == "Y" && item.icon?.icon_reopen == "N"

            // 읽음 여부
            icRead.isVisible = item.read_yn == "Y"
        }
    }

    /**
     * Every call overwrites mContext; the row is inflated without being attached, so RecyclerView
     * can add it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebtoonViewHolder {
        this.mContext = parent.context
        val binding = WebtoonItemBinding.bind(
            LayoutInflater.from(this.mContext).inflate(R.layout.webtoon_item, parent, false)
        )
        return WebtoonViewHolder(binding)
    }
}
