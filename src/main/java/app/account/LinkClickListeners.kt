/*
 * Link listeners for the e-mail login and join forms; each stores its fragment as an untyped
 * target with a kind, and only kind 0 acts, casting the target to the expected fragment.
 */
package app.account

import android.content.Intent
import android.view.View
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity

/** kind 0: the e-mail login form's "find password" link opens FindPasswordActivity. */
class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val fragment = target as EmailLoginFragment
            // requireContext throws when the fragment is detached, so a late click cannot start
            // the activity.
            fragment.startActivity(Intent(fragment.requireContext(), FindPasswordActivity::class.java))
        }
    }
}

/** kind 0: the e-mail login form's "join" link switches the screen to the join form. */
class CloseClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The switch is only a new value on kakaoLoginStateLiveData; observers of that LiveData
        // make the visible change.
        if (kind == 0) {
            (target as EmailLoginFragment).viewModel.kakaoLoginStateLiveData.value = "join"
        }
    }
}

/** kind 0: the join form's "find password" link opens FindPasswordActivity. */
class RequestClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val fragment = target as SignUpFragment
            fragment.startActivity(Intent(fragment.requireContext(), FindPasswordActivity::class.java))
        }
    }
}
