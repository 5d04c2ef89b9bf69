/*
 * Routes a click by action code: 0 forwards the target and view to TnkAdMyMenu.a, and any other
 * value calls onClickJoinAnother on a SameIdDialog target.
 */
package app.ui.listeners

import android.view.View
import androidx.fragment.app.DialogFragment
import app.dialog.SameIdDialog
import com.tnkfactory.ad.basic.TnkAdMyMenu

class MyMenuClickListener(
    val target: DialogFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> TnkAdMyMenu.a(target as TnkAdMyMenu, view)
            else -> (target as SameIdDialog).onClickJoinAnother(view)
        }
    }
}
