/*
 * Casts the target to MainCategoryTabGenre and reports the tab's current text to its
 * clickListener, if one is set; any other target throws.
 */
package listener

import android.view.View
import com.solsaza.zzamtoon_n.view.main.home.layout.MainCategoryTabGenre

/** A click on a home genre tab: the tab's listener gets the tab's title. */
class GenreTabViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val tab = target as MainCategoryTabGenre
        tab.clickListener?.onTabTitleChanged(tab.getText())
    }
}
