/*
 * Runs Naver login in two steps. A successful OAuth login calls the profile API, and
 * NaverProfileCallback writes the profile into the owner's shared result and notifies its
 * listener. OAuth errors and failures are ignored and profile errors are only logged, so in those
 * cases the listener hears nothing.
 */
package auth.social

import app.di.AppLogger
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileResponse

class NaverLoginCallback(@JvmField val owner: SnsLoginHandler) : OAuthLoginCallback {

    class NaverProfileCallback(@JvmField val owner: SnsLoginHandler) : NidProfileCallback<NidProfileResponse> {

        override fun onSuccess(result: NidProfileResponse) {
            AppLogger.debug("Login NAVER onSuccess :: profile :: " + result.profile)
            // A null profile ends here without notifying the listener.
            result.profile?.let { profile ->
                AppLogger.verbose("email :: " + profile.email)
                AppLogger.verbose("id :: " + profile.id)

                owner.result.run {
                    // Code "0" is set only on this success path.
                    resultCode = "0"
                    snsEmail = profile.email
                    snsId = profile.id
                }

                owner.listener?.onResult(owner.result)
            }
        }

        override fun onError(errorCode: Int, message: String) {
            AppLogger.debug("NaverIdLoginSDK :: onError :: errorCode :: $errorCode | message :: $message")
        }

        override fun onFailure(httpStatus: Int, message: String) {
            AppLogger.debug("NaverIdLoginSDK :: onFailure :: message :: $message")
        }
    }

    override fun onError(errorCode: Int, message: String) {
    }

    override fun onFailure(httpStatus: Int, message: String) {
    }

    override fun onSuccess() {
        NidOAuthLogin().callProfileApi(NaverProfileCallback(owner))
    }
}
