/*
 * Routes a click by kind, and the kind also fixes the type of self: kind 0 runs MainActivity's
 * coupon handler, kind 1 passes the item and view to TnkAdMultiJoinListItem2.a, and any other kind
 * calls SameIdDialog.onClickJoinAnother.
 */
package app.main

import android.view.View
import app.dialog.SameIdDialog
import com.tnkfactory.ad.basic.TnkAdMultiJoinListItem2

class MainClickListener(val self: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = self as MainActivity
                // A session that is not logged in opens the login view instead, so no coupon
                // action runs.
                if (!activity.getSession().isLoggedIn) {
                    activity.moveLoginView(1300, "login")
                } else {
                    activity.onCouponClick()
                }
            }
            1 -> {
                TnkAdMultiJoinListItem2.a(self as TnkAdMultiJoinListItem2, view)
            }
            else -> {
                val dialog = self as SameIdDialog
                dialog.onClickJoinAnother(view)
            }
        }
    }
}
