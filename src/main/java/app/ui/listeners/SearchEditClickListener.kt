/*
 * Action 0 forwards the target and clicked view to TnkAdListCpsSearchEdt.a; any other value calls
 * onAgeSelected on a RankingFragment target.
 */
package app.ui.listeners

import android.view.View
import app.ranking.RankingFragment
import com.tnkfactory.ad.basic.TnkAdListCpsSearchEdt

class SearchEditClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> TnkAdListCpsSearchEdt.a(target as TnkAdListCpsSearchEdt, view)
            else -> (target as RankingFragment).onAgeSelected(view)
        }
    }
}
