/*
 * Passes a token refresh through asynchronous steps and reports to a blocked thread through shared
 * Ref holders and a CountDownLatch. On error, each callback stores the throwable and counts the
 * latch down. On success, it starts the next step and hands the same refs and latch to the next
 * callback.
 */
package auth.network

import auth.TokenStore
import com.kakao.sdk.auth.model.OAuthToken
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Token refresh for an app key; TokenRefreshCallback below is the scope refresh TokenRefreshInterceptor uses. */
internal class AppKeyTokenRefreshCallback(
    private val errorRef: Ref.ObjectRef<Throwable?>,
    private val latch: CountDownLatch,
    private val appKey: String,
    private val tokenRef: Ref.ObjectRef<OAuthToken?>
) : (String?, Throwable?) -> Unit {
    /**
     * On success t must be non-null, because t!! throws when both arguments are null.
     */
    override fun invoke(t: String?, e: Throwable?) {
        if (e != null) {
            errorRef.element = e
            latch.countDown()
        } else {
            val deviceInfo = G5.a_2.b.value as G5.a_2
            deviceInfo.a(
                t!!,
                appKey,
                TokenResultCallback(tokenRef, errorRef, latch)
            )
        }
    }
}


class TokenRefreshCallback(
    private val errorRef: Ref.ObjectRef<Throwable?>,
    private val latch: CountDownLatch,
    private val interceptor: TokenRefreshInterceptor,
    private val scopes: List<String>,
    private val tokenRef: Ref.ObjectRef<OAuthToken?>
) : Function2<String?, Throwable?, kotlin.Unit> {
    /**
     * token is passed as agt to authorize. Scopes come from the constructor, and the application
     * context info comes from the interceptor.
     */
    override fun invoke(token: String?, e: Throwable?) {
        if (e != null) {
            errorRef.element = e
            latch.countDown()
            return
        }
        // A fresh verifier per attempt goes both to authorize and to AuthCodeCallback, so the
        // callback holds the value matching this request.
        val codeVerifier = TokenStore.generateCodeVerifier()
        TokenStore.instance.authorize(
            interceptor.applicationContextInfo.e(),
            scopes = scopes,
            agt = token,
            codeVerifier = codeVerifier,
            callback = AuthCodeCallback(errorRef, latch, codeVerifier, tokenRef)
        )
    }
}
