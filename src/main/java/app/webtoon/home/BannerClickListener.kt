/*
 * Dispatches a click by kind: 0 sends the owning banner fragment's banner to the shared listener,
 * and any other value goes to the free-ticket dialog.
 */
package app.webtoon.home

import android.view.View
import androidx.fragment.app.Fragment
import app.dialog.FreeTicketDialogFragment

class BannerClickListener(private val owner: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The cast throws unless the owner's type matches the kind.
                val fragment = owner as BannerDetailFragment
                BannerDetailFragment.clickListener?.onItemClick(fragment.banner)
            }
            else -> (owner as FreeTicketDialogFragment).handleButtonClick(v)
        }
    }
}
