/*
 * Routes clicks from several unrelated screens through one listener, picking the branch by the
 * type number given at construction and casting the untyped target to the class that branch
 * expects. Type 0 opens the terms screen from a sign-up link, types 1 and 3 forward the click to
 * an optional callback, and every other type acts on a SameIdDialog. That last branch marks the
 * same-id check on the host activity's view model, sends a social sign-in, login or join request,
 * and dismisses the dialog. A target whose class does not match its type throws ClassCastException
 * on the first click.
 */
package app.account

import android.content.Intent
import android.view.View
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResSameId
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault
import com.solsaza.zzamtoon_n.view.setting.TermsAndConditionsActivity
import app.dialog.SameIdDialog
import app.detail.CutDetailFragment
import androidx.lifecycle.viewModelScope
import app.di.AppLogger
import app.login.requestJoin
import app.login.requestLogin
import kotlinx.coroutines.launch

class DialogClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> { // SignUpFragment - 약관
                val signUp = target as SignUpFragment
                // Maps the clicked view to the key sent to the terms screen; any other view, or a
                // null one, gives an empty key and nothing is opened.
                val terms = when (view?.id) {
                    R.id.termsPolicy -> "termsPolicy"
                    R.id.termsService -> "termsService"
                    else -> ""
                }
                if (terms.isNotEmpty()) {
                    val intent = Intent(
                        signUp.activity,
                        TermsAndConditionsActivity::class.java
                    )
                    intent.putExtra("termsAndconditions", terms)
                    signUp.startActivity(intent)
                }
            }
            1 -> { // HomeHorizontalRecyclerViewDefault
                val holder = target as HomeHorizontalRecyclerViewDefault
                // A holder with no click listener set ignores the click.
                holder.clickListener?.onMoreClick()
            }
            3 -> { // CutDetailFragment
                val listener = (target as CutDetailFragment).listener
                listener?.onCutTapped()
            }
            else -> { // SameIdDialog
                val dialog = target as SameIdDialog
                val holder = dialog.sameIdHolder
                if (holder != null) {
                    AppLogger.debug("## showSameIdDialog :: onClickJoinNoAnother :: type :: " + (holder.sameId as ResSameId).type)
                    val activity = holder.activity as JoinAndLoginRenewActivity
                    activity.viewModel.onSameIdCheckChanged(true)
                    // The social check runs first, so a response marked sns signs in that way even
                    // when its type is login; the login and join requests below run in
                    // viewModelScope, so closing the dialog does not cancel them.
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
                // Runs even when the dialog has no holder, so this branch always closes the
                // dialog.
                dialog.dismiss()
            }
        }
    }
}
