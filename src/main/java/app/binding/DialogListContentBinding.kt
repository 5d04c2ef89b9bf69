/*
 * Wraps an already inflated event-guide view, resolving its message area and two TextViews once;
 * @JvmStatic lets Java call bind without the Companion qualifier.
 */
package app.binding

import android.view.View
import android.widget.TextView
import com.solsaza.zzamtoon_n.R

/** View binding of layout dialog_list_content (the event guide dialog): message area, message, footer. */
class DialogListContentBinding(val root: View, val listView: View, val title: TextView, val footerText: TextView) {
    companion object {
        @JvmStatic
        fun bind(root: View): DialogListContentBinding =
            DialogListContentBinding(root, root.findViewById(R.id.listView), root.findViewById(R.id.title), root.findViewById(R.id.footerText))
    }
}
