/*
 * Click listener dispatching by kind: kind 0 reports a category tab's Int tag and its text, kind 1
 * forwards to an ad dialog fragment's handler, and any other kind asks the ActivityHost's listener
 * to close.
 */
package app.ui.listener

import android.view.View
import app.web.ActivityHost
import com.tnkfactory.ad.basic.AdListDetailViewDialogFragment
import com.solsaza.zzamtoon_n.view.main.home.layout.MainCategoryTab

class TabClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val tab = target as MainCategoryTab
                // When no listener is set, the click is ignored.
                tab.categoryTabListener?.onTabAction(tab.tag as Int, tab.text.toString())
            }
            1 -> {
                AdListDetailViewDialogFragment.a(target as AdListDetailViewDialogFragment, view)
            }
            else -> {
                (target as ActivityHost).listener.onClose(target)
            }
        }
    }
}
