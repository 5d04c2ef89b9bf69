/*
 * Click listener routed by kind: kind 0 reports a genre tab's text to its listener, kind 1
 * forwards to an ad dialog fragment's static handler, and any other kind drives the r_2 fragment.
 */
package app.ui.listener

import android.view.View
import com.google.android.material.datepicker.r_2
import com.tnkfactory.ad.basic.AdListDetailViewDialogFragment
import com.solsaza.zzamtoon_n.view.main.home.layout.MainCategoryTabGenre

class GenreTabClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val tab = target as MainCategoryTabGenre
                val listener = tab.genreTabListener
                if (listener != null) {
                    // The tab's tag must be an Int, or this cast throws.
                    val position = tab.tag as Int
                    listener.onTabTitleChanged(tab.text.toString())
                }
            }
            1 -> {
                AdListDetailViewDialogFragment.b(target as AdListDetailViewDialogFragment, view)
            }
            else -> {
                // Order matters here: k0 is updated first, then i0 is toggled, and X flips to 0
                // when it was 1 and to 1 otherwise. Only after that are t and s called.
                val frag = target as r_2
                frag.k0.isEnabled = frag.p().F()
                frag.i0.toggle()
                frag.X = if (frag.X == 1) 0 else 1
                frag.t(frag.i0)
                frag.s()
            }
        }
    }
}
