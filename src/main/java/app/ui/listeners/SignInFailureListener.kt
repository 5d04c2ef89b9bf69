/*
 * Handles a failed sign-in task for a HiddenActivity. The result is GET_INTERRUPTED only when the
 * exception is a b_2 whose status code is in ErrorCodes.interruptedCodes; every other failure
 * gives GET_NO_CREDENTIALS. That result and a message are passed to activity.a.
 */
package app.ui.listeners

import androidx.credentials.playservices.HiddenActivity
import app.credentials.ErrorCodes
import com.google.android.gms.common.api.b_2
import com.google.android.gms.tasks.OnFailureListener

class SignInFailureListener(
    val target: Any,
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        val activity = target as HiddenActivity
        val result = if (exception is b_2 && ErrorCodes.interruptedCodes.contains(exception.statusCode)) {
            "GET_INTERRUPTED"
        } else {
            "GET_NO_CREDENTIALS"
        }
        val receiver = activity.a!!
        activity.a(receiver, result, "During begin sign in, failure response from one tap: " + exception.message)
    }
}
