/*
 * Click listener that routes by kind: kind 0 goes to the ranking view's tab handler, kind 1 to an
 * ad dialog fragment's static handler, and any other kind to a search dialog's button handler.
 */
package app.ui.listener

import android.view.View
import com.tnkfactory.ad.basic.AdListDetailViewDialogFragment
import com.tnkfactory.ad.basic.TnkCpsSearchDialog
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeRankingLoopView

/**
 * Because target is untyped, a kind that does not match its class fails only at click time with a
 * cast error.
 */
class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as HomeRankingLoopView).onRankingTabClick(view)
            }
            1 -> {
                AdListDetailViewDialogFragment.d(target as AdListDetailViewDialogFragment, view)
            }
            else -> {
                (target as TnkCpsSearchDialog).let { it.onSearchButtonClick(it, view) }
            }
        }
    }
}
