/*
 * Handles clicks on the email login button. It trims both fields, checks the email first and the
 * password second, and shows the first failure in errorText. Only when both checks pass does it
 * log an analytics event and ask the shared view model to check the account. Only kind 0 acts;
 * every other kind ignores the click.
 */
package app.account

import android.view.View
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.R

class OnClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val f = target as EmailLoginFragment
                val binding = f.binding!!
                // The trim predicate drops every leading and trailing character at or below the
                // space code, so control characters are removed as well.
                val email = binding.emailEdit.text.toString().trim { it <= ' ' }
                val password = binding.passwordEdit.text.toString().trim { it <= ' ' }

                if (!ViewUtils.isValidEmail(email)) {
                    binding.errorText.run {
                        visibility = View.VISIBLE
                        text = f.getString(R.string.password_reset_mail_vaild_email)
                    }
                    return
                }

                binding.errorText.run {
                    visibility = View.GONE
                    text = ""
                }
                // The password needs at least four characters: "abc" is rejected and "abcd"
                // passes.
                if (password.isNullOrEmpty() || password.length < 4) {
                    binding.errorText.run {
                        visibility = View.VISIBLE
                        text = f.getString(R.string.password_reset_password_vaild_email)
                    }
                    return
                }

                binding.errorText.run {
                    visibility = View.GONE
                    text = ""
                }

                f.fbLogEventUtil.logAnalyticsEvent(null, "login_type_email")
                f.viewModel.requestCheckSameId(email, "", password, "login", "email", "", "")
            }
        }
    }
}
