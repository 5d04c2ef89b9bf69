/*
 * Routes a click to one of three handlers chosen by mode, so one listener class serves several
 * lists. The holder and owner are cast to the types that mode expects: mode 0 reports a tag list
 * item, mode 1 hands the click to the keyword dialog, and any other mode reports an episode banner
 * to the episode adapter's action listener. If the objects passed do not match the mode, the click
 * fails with a ClassCastException.
 */
package app.webtoon.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppLogger
import app.episode.EpisodeListAdapter
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog

class ItemClickListener2(
    val mode: Int,
    val holder: Any,
    val owner: Any,
) : View.OnClickListener {
    override fun onClick(what: View) {
        when (mode) {
            0 -> {

                run {
                    val holder = holder as WebtoonTagListAdapter.TagViewHolder
                    var owner = owner as WebtoonTagListAdapter
                    // A holder that has been removed or not yet laid out reports NO_POSITION, and
                    // skipping it keeps currentList from being indexed with -1.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                        var item = owner.currentList[holder.adapterPosition]
                        owner.onItemClick(item)
                    }
                }
            }

            1 ->                 TnkCpsSearchWithFilterDialog.KeywordHolder
                .b(
                    holder as TnkCpsSearchWithFilterDialog,
                    owner as TnkCpsSearchWithFilterDialog.KeywordHolder,
                    what
                )


            else -> {

                run {
                    val viewHolder = holder as EpisodeListAdapter.EpisodeImageHolder
                    var adapter = owner as EpisodeListAdapter
                    // Episode rows sit one place after their list index, so a holder at adapter
                    // position 3 reads episodes[2].
                    val position = viewHolder.adapterPosition - 1

                    val moveType = adapter.episodes?.get(position)?.move
                    AppLogger.verbose("EpisodeBannerHolder :: Banner Type :: move :: $moveType")

                    val refIdx = adapter.episodes?.get(position)?.ref_idx
                    AppLogger.verbose("EpisodeBannerHolder :: Banner Type :: ref_idx :: $refIdx")

                    val dataType = adapter.episodes?.get(position)?.data_type
                    AppLogger.verbose("EpisodeBannerHolder :: Banner Type :: data_type :: $dataType")

                    // Move type "5" carries a URL, every other type a reference index
                    val data = when (moveType) {
                        "5" -> adapter.episodes?.get(position)?.url
                        else -> adapter.episodes?.get(position)?.ref_idx
                    }

                    // If episodes is null, both arguments are null. If actionListener is null,
                    // nothing is called.
                    adapter.actionListener?.onBannerClick(moveType, data)

                }
            }
        }
    }
}
