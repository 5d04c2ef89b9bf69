/*
 * Applies a ResBase result to a FindPasswordActivity. It refreshes the login user's menu and user
 * data, hides the loading indicator, shows the title and subtitle and hides the hint.
 */
package app.account

import android.view.View
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity

class FindPasswordCallback(
    val activity: FindPasswordActivity,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // Any argument that is not a ResBase throws ClassCastException here.
        val result = param as ResBase
        activity.loginUser.run {
            updateMenu(result.menu)
            updateUser(result.user)
        }
        activity.hideLoading()
        activity.binding.run {
            titleText.visibility = View.VISIBLE
            subtitleText.visibility = View.VISIBLE
            hintText.visibility = View.GONE
        }
    }
}
