/*
 * Logs out through the Facebook LoginManager once a Graph request completes, whatever its
 * response.
 */
package auth.social

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager

class FacebookLogoutCallback : GraphRequest.Callback {

    override fun onCompleted(it: GraphResponse) {
        LoginManager.getInstance().logOut()
    }
}
