package auth.network

import com.kakao.sdk.auth.model.OAuthToken
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class TokenRefreshCallback(
    private val errorRef: Ref.ObjectRef<Throwable?>,
    private val latch: CountDownLatch,
    private val appKey: String,
    private val tokenRef: Ref.ObjectRef<OAuthToken?>
) : (String?, Throwable?) -> Unit {
    override fun invoke(t: String?, e: Throwable?) {
        // On error the latch is released here; otherwise TokenResultCallback releases it.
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
