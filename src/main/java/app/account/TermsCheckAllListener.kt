/*
 * Keeps the four agreement boxes in step with the all-box: checking it checks all four, and
 * unchecking it clears them only while all four are still checked. Because of that guard, an
 * all-box that is cleared after one box was unchecked leaves the other three ticked. Each change
 * made here also fires that box's own listener.
 */
package app.account

import android.widget.CompoundButton

class TermsCheckAllListener(private val fragment: SignUpFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val signUp = fragment
        if (isChecked) {
            signUp.binding!!.agreeMarketingCheck.isChecked = true
            signUp.binding!!.agreePrivacyCheck.isChecked = true
            signUp.binding!!.agreeEventCheck.isChecked = true
            signUp.binding!!.agreeTermsCheck.isChecked = true
        } else if (signUp.binding!!.agreeMarketingCheck.isChecked
            && signUp.binding!!.agreePrivacyCheck.isChecked
            && signUp.binding!!.agreeEventCheck.isChecked
            && signUp.binding!!.agreeTermsCheck.isChecked
        ) {
            signUp.binding!!.agreeMarketingCheck.isChecked = false
            signUp.binding!!.agreePrivacyCheck.isChecked = false
            signUp.binding!!.agreeEventCheck.isChecked = false
            signUp.binding!!.agreeTermsCheck.isChecked = false
        }
    }
}
