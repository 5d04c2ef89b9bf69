/*
 * Kind 0 opens the password-finding screen from the target activity. Any other kind shows the
 * common request error on the cut detail screen when the Boolean argument is true. The target is
 * cast according to kind, and Unit is always returned.
 */
package app.account

import com.solsaza.zzamtoon_n.R
import app.home.HomeActivity
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity

class LoginNavigationHandler(
    val target: HomeActivity,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val _receiver = target as JoinAndLoginRenewActivity
                _receiver.startActivity(android.content.Intent(_receiver, com.solsaza.zzamtoon_n.view.login.FindPasswordActivity::class.java))
            }
            else -> {
                val closeCallback = p1 as Boolean
                val activity = target as CutDetailActivity
                if (closeCallback) {
                    activity.showMessage(activity.getString(R.string.common_error_request))
                }
            }
        }
        return Unit
    }
}
