/*
 * Tells DiffUtil that two ResWebtoon entries are the same item when toon_idx matches, and
 * unchanged when read_yn matches, so other fields are not compared.
 */
package diffing

import androidx.recyclerview.widget.DiffUtil
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class WebtoonDiffCallback : DiffUtil.ItemCallback<ResWebtoon>() {
    override fun areContentsTheSame(oldItem: ResWebtoon, newItem: ResWebtoon): Boolean {
        return oldItem.read_yn == newItem.read_yn
    }

    override fun areItemsTheSame(oldItem: ResWebtoon, newItem: ResWebtoon): Boolean {
        return oldItem.toon_idx == newItem.toon_idx
    }
}
