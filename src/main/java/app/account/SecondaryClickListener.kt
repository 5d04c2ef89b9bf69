/*
 * Handles secondary clicks on the same type-number scheme as DialogClickListener. Type 0 shows the
 * GuideDialog from a SignUpFragment, and type 2 toggles whether a password field hides its text.
 * Every other type runs the SameIdDialog flow: it marks the same-id check, sends a social sign-in,
 * login or join request, and then dismisses the dialog. The target is cast on each click, so it
 * must match the class its type expects.
 */
package app.account

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.solsaza.zzamtoon_n.network.vo.ResSameId
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import app.common.PasswordFieldHolder
import app.dialog.GuideDialog
import app.dialog.SameIdDialog
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import app.login.requestJoin
import app.login.requestLogin
import kotlinx.coroutines.launch

class SecondaryClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> { // SignUpFragment
                val signUp = target as SignUpFragment
                // Uses the parent fragment manager, so the dialog is shown by the manager that
                // holds the sign-up fragment.
                GuideDialog().show(signUp.parentFragmentManager, "DIALOG_PRIVACY_POLICY")
            }
            2 -> { // PasswordFieldHolder
                val passwordField = (target as PasswordFieldHolder).passwordField
                if (passwordField != null) {
                    // Changing the transformation method re-sets the field's text and moves the
                    // cursor, so the end position is saved here and restored afterwards;
                    // selectionEnd is -1 when the field has no selection, and the check below
                    // skips that case.
                    val selection = passwordField.selectionEnd
                    // A masked field is unmasked by removing the method; anything else, including
                    // no method at all, gets the masking one.
                    if ((target as PasswordFieldHolder).passwordField?.transformationMethod is PasswordTransformationMethod) {
                        (target as PasswordFieldHolder).passwordField?.transformationMethod = null
                    } else {
                        (target as PasswordFieldHolder).passwordField?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        (target as PasswordFieldHolder).passwordField?.setSelection(selection)
                    }
                    (target as PasswordFieldHolder).refreshPasswordState()
                }
            }
            else -> { // SameIdDialog
                val dialog = target as SameIdDialog
                val holder = dialog.sameIdHolder
                if (holder != null) {
                    AppLogger.debug("## showSameIdDialog :: onClickJoinNoAnother :: type :: " + (holder.sameId as ResSameId).type)
                    val activity = holder.activity as JoinAndLoginRenewActivity
                    activity.viewModel.onSameIdCheckChanged(true)
                    // The sns flag outranks the type field, so the login branch is reached only
                    // for non-social responses; the two coroutine requests run in viewModelScope
                    // and outlive the dismissed dialog.
                    if ((holder.sameId as ResSameId).isSns == "sns") {
                        val viewModel = activity.viewModel
                        val encodedEmail = (holder.sameId as ResSameId).encodedEmail
                        val snsId = (holder.sameId as ResSameId).snsId
                        viewModel.requestSnsSignIn(encodedEmail, snsId, true)
                    } else if ((holder.sameId as ResSameId).type == "login") {
                        val viewModel = activity.viewModel
                        val encodedEmail = (holder.sameId as ResSameId).encodedEmail
                        val encodedPw = (holder.sameId as ResSameId).encodedPw
                        viewModel.viewModelScope.launch { viewModel.requestLogin(encodedEmail, encodedPw) }
                    } else {
                        val viewModel = activity.viewModel
                        val encodedEmail = (holder.sameId as ResSameId).encodedEmail
                        val encodedPw = (holder.sameId as ResSameId).encodedPw
                        val agreeEvent = (holder.sameId as ResSameId).agreeEvent
                        viewModel.viewModelScope.launch { viewModel.requestJoin(encodedEmail, encodedPw, agreeEvent) }
                    }
                }
                // Dismisses even when no holder is attached.
                dialog.dismiss()
            }
        }
    }
}
