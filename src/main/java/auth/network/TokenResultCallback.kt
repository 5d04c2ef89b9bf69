/*
 * Ends the refresh chain: it overwrites both refs with whatever arrived, so one of them may be
 * null, then releases the waiting thread.
 */
package auth.network

import com.kakao.sdk.auth.model.OAuthToken
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class TokenResultCallback(
    private val tokenRef: Ref.ObjectRef<OAuthToken?>,
    private val errorRef: Ref.ObjectRef<Throwable?>,
    private val latch: CountDownLatch
) : (OAuthToken?, Throwable?) -> Unit {
    override fun invoke(t: OAuthToken?, e: Throwable?) {
        tokenRef.element = t
        errorRef.element = e
        latch.countDown()
    }
}
