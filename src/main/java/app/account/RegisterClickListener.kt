/*
 * Handles the sign-up button. Type 0 validates the SignUpFragment's inputs in a fixed order and,
 * only when every check passes, asks the shared view model to check for an existing id; any other
 * type closes a GuideDialog. Each failed check shows its message and returns, so the user sees one
 * problem at a time. The fragment's binding must be set, which holds only while its view exists.
 */
package app.account

import android.view.View
import androidx.fragment.app.Fragment
import app.di.ViewUtils
import app.dialog.GuideDialog
import app.home.HomeFragment
import com.solsaza.zzamtoon_n.R

class RegisterClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val signUp = fragment as SignUpFragment
                val email = signUp.binding!!.emailInput.text!!.toString().trim { it <= ' ' }
                val password = signUp.binding!!.passwordInput.text!!.toString().trim { it <= ' ' }

                val isEmailValid = ViewUtils.isValidEmail(email)
                if (!isEmailValid) {
                    signUp.binding!!.errorText.visibility = View.VISIBLE
                    signUp.binding!!.errorText.text = signUp.getString(R.string.guide_text_6)
                    return
                } else {
                    signUp.binding!!.errorText.visibility = View.GONE
                    signUp.binding!!.errorText.text = ""
                }

                // A five-character password such as "abc12" is rejected here; six or more
                // characters pass.
                if (password.isEmpty() || password.length < 6) {
                    signUp.binding!!.errorText.visibility = View.VISIBLE
                    signUp.binding!!.errorText.text = signUp.getString(R.string.guide_text_6_1)
                    return
                } else {
                    signUp.binding!!.errorText.visibility = View.GONE
                    signUp.binding!!.errorText.text = ""
                }

                // The three boxes are checked in this order, and each missing one shows its own
                // confirm dialog and stops; the event box is not required.
                if (!signUp.binding!!.agreeMarketingCheck.isChecked) {
                    val message = signUp.getString(R.string.agree_2)
                    signUp.showConfirmDialog(2, message, HomeFragment.EmptyConfirmListener())
                    return
                }

                if (!signUp.binding!!.agreePrivacyCheck.isChecked) {
                    val message = signUp.getString(R.string.agree_1)
                    signUp.showConfirmDialog(2, message, HomeFragment.EmptyConfirmListener())
                    return
                }

                if (!signUp.binding!!.agreeTermsCheck.isChecked) {
                    val message = signUp.getString(R.string.agree_3)
                    signUp.showConfirmDialog(2, message, HomeFragment.EmptyConfirmListener())
                    return
                }

                // The optional event agreement travels with the request as "Y" or "N".
                val agreeEvent = if (signUp.binding!!.agreeEventCheck.isChecked) "Y" else "N"
                signUp.viewModel.requestCheckSameId(email, "", password, "register", "email", "", agreeEvent)
            }
            else -> {
                (fragment as GuideDialog).dismissAllowingStateLoss()
            }
        }
    }
}
