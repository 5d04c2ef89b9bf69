/*
 * Tells DiffUtil that two ResHotDeal entries are the same item when toon_idx matches, and
 * unchanged when read_yn matches, so other fields are not compared.
 */
package diffing

import androidx.recyclerview.widget.DiffUtil
import com.solsaza.zzamtoon_n.network.vo.ResHotDeal

class HotDealDiffCallback : DiffUtil.ItemCallback<ResHotDeal>() {
    override fun areContentsTheSame(oldItem: ResHotDeal, newItem: ResHotDeal): Boolean {
        return oldItem.read_yn == newItem.read_yn
    }

    override fun areItemsTheSame(oldItem: ResHotDeal, newItem: ResHotDeal): Boolean {
        return oldItem.toon_idx == newItem.toon_idx
    }
}
