/*
 * Receives a Facebook login outcome for an SnsLoginHandler. Cancel and error write resultCode "10"
 * to the owner's shared result and notify its listener. Success with a live token starts a Graph
 * "me" request that CallbackAdapter handles.
 */
package auth.social

import android.os.Bundle
import app.di.AppLogger
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

class FacebookLoginCallback(@JvmField val owner: SnsLoginHandler) : FacebookCallback<LoginResult> {

    override fun onCancel() {
        owner.result.resultCode = "10"
        owner.listener?.onResult(owner.result)
    }

    override fun onError(error: FacebookException) {
        AppLogger.debug("## loginFacebook onError ::" + error.message + " ")
        owner.result.resultCode = "10"
        owner.listener?.onResult(owner.result)
    }

    override fun onSuccess(result: LoginResult) {
        val accessToken = result.accessToken
        val isExpired = result.accessToken.isExpired

        AppLogger.debug("## loginFacebook success :: getAccessToken :: " + accessToken + " | isExpired :: " + isExpired)

        // With an expired token, no request is sent and the listener is not called here.
        if (!result.accessToken.isExpired) {
            val request = GraphRequest.newMeRequest(result.accessToken, CallbackAdapter(owner))
            val params = Bundle().apply {
                // Asks the Graph API only for the id, email and name fields.
                putString("fields", "id, email, name")
            }
            request.parameters = params
            request.executeAsync()
        }
    }
}
