/*
 * Matches Popup items by img_path and treats them as unchanged only when equals reports them
 * equal.
 */
package diffing

import androidx.recyclerview.widget.DiffUtil
import com.solsaza.zzamtoon_n.network.vo.Popup

class PopupDiffCallback: DiffUtil.ItemCallback<Popup>() {
    override fun areContentsTheSame(oldItem: Popup, newItem: Popup): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Popup, newItem: Popup): Boolean {
        return oldItem.img_path == newItem.img_path
    }
}
