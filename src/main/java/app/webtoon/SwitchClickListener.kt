/*
 * Routes a click by kind: kind 0 passes a thumbnail row's current item to its adapter's click
 * action, and any other kind opens the customer-center screen for a notice from the home fragment.
 * Target and extra are cast on each click, so mismatched types throw ClassCastException.
 */
package app.webtoon

import android.content.Intent
import android.view.View
import com.solsaza.zzamtoon_n.network.vo.Notice
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity
import app.dispatch.HomeFragment

class SwitchClickListener(private val kind: Int, private val target: Any, private val extra: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as ThumbnailAdapter.ThumbnailViewHolder
                val adapter = extra as ThumbnailAdapter
                // -1 is RecyclerView.NO_POSITION, so a click on a row that has no adapter
                // position, such as one being removed, does nothing.
                if (holder.getAdapterPosition() != -1) {
                    val clickAction = adapter.itemClickListener
                    val webtoon: ResWebtoon = adapter.currentList[holder.getAdapterPosition()]
                    clickAction.invoke(webtoon)
                }
            }

            else -> {
                val fragment = target as HomeFragment
                val boardIndex = (extra as Notice).board_idx
                val intent: Intent = Intent(fragment.mContext, CustomerCenterActivity::class.java)
                intent.putExtra("extra_notice_no", boardIndex)
                fragment.startActivity(intent)
            }
        }
    }
}
