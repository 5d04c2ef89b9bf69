/*
 * Inflates activity_purchase_hybrid and looks up its toolbar and web view by id, returning them
 * with the root as one holder.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.solsaza.zzamtoon_n.R

/** View binding of layout activity_purchase_hybrid (coin shop: toolbar over the shop page). */
class ActivityPurchaseHybridBinding(val root: View, val toolbar: Toolbar, val webView: WebView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPurchaseHybridBinding {
            val root = inflater.inflate(R.layout.activity_purchase_hybrid, null, false)
            // If an id is missing, findViewById gives null and the non-null constructor parameter
            // throws.
            return ActivityPurchaseHybridBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.webView))
        }
    }
}
