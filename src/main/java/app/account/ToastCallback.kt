/*
 * Reacts to a boolean result on a HomeActivity by kind. Kind 0 casts the activity to
 * FindPasswordActivity and, on true, hides loading and shows the error and footer texts. Any other
 * kind shows the common request error on true. A false argument changes nothing in either kind.
 */
package app.account

import com.solsaza.zzamtoon_n.R
import android.view.View
import app.home.HomeActivity
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity

class ToastCallback(
    val target: HomeActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as FindPasswordActivity
                val flag = p1 as Boolean
                if (flag) {
                    activity.hideLoading()
                    activity.binding.run {
                        errorText.visibility = View.VISIBLE
                        footerText.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                if (p1 as Boolean) {
                    target.showMessage(target.getString(R.string.common_error_request))
                }
            }
        }
    }
}
