// Stand-in for the Kakao SDK's UserApiClient (not served): no KakaoTalk, and the account login answers
// "cancelled" unless a test sets `result` first.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.model.User

class UserApiClient {
    /** What the next login answers: a token with its user, or null for "cancelled". */
    var result: Pair<OAuthToken, User>? = null

    /**
     * Always false here, so the talk-app login is never offered; the library checks the installed
     * app.
     */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) =
        callback(null, ClientError(ClientErrorCause.Cancelled))

    fun loginWithKakaoAccount(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        val r = result
        if (r == null) callback(null, ClientError(ClientErrorCause.Cancelled)) else callback(r.first, null)
    }

    fun me(callback: (User?, Throwable?) -> Unit) {
        val r = result
        if (r == null) callback(null, ClientError(ClientErrorCause.TokenNotFound)) else callback(r.second, null)
    }

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
