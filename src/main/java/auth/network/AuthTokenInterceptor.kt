/*
 * Attaches the stored access token to each call and, when the server rejects it as InvalidToken,
 * retries once with a newer token. The response body is read into a string and rebuilt so it can
 * be parsed for the error and still returned readable. Refresh runs under a lock on the
 * interceptor instance, so concurrent rejections refresh at most once per waiting turn.
 */
package auth.network

import G5.b_2
import G5.o_2
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import q9.q_2

class AuthTokenInterceptor(
    val tokenManagerProvider: o_2 = o_2.b.value as o_2,
    val manager: b_2 = b_2.g.value as b_2
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Without a stored token the call fails before any network request, with TokenNotFound
        // wrapped in L5.d_2.
        val token = tokenManagerProvider.a_5.a()?.b()
            ?: throw L5.d_2(ClientError(ClientErrorCause.TokenNotFound))

        val request = chain.request().withAuthorization(token)
        val response = chain.proceed(request)
        val body = response.body
        // string() consumes the body, so response1 is rebuilt from the string to stay readable for
        // the caller.
        val bodyString = body?.string()
        val response1 = response.newBuilder()
            .body(bodyString?.toResponseBody(body?.contentType()))
            .build()
        bodyString?.toResponseBody(body?.contentType())

        if (!response1.isSuccessful) {
            val resp = if (bodyString != null) {
                K5.f_2.a_5.c(ApiErrorResponse.serializer(), bodyString) as ApiErrorResponse?
            } else {
                null
            }
            if (resp != null) {
                val cause = K5.f_2.a_5.c(ApiErrorCause.serializer(), resp.b().toString()) as ApiErrorCause?
                // Retry once with a refreshed token when the server rejects the current one.
                if (cause != null && ApiError(response1.code, cause, resp).d() == ApiErrorCause.InvalidToken) {
                    // The token is re-read inside the lock, so a thread that waited reuses a token
                    // another thread already refreshed.
                    synchronized(this) {
                        val current = tokenManagerProvider.a_5.a()
                        if (current != null) {
                            // Example: the request used "A" and the store now holds "B", so "B" is
                            // used and manager.a is not called.
                            val t = if (current.b() != token) {
                                current.b()
                            } else {
                                try {
                                    manager.a(current).b()
                                } catch (e: Throwable) {
                                    throw L5.d_2(e)
                                }
                            }
                            // If q_2.x returns true for this URL and the check_access_token path,
                            // there is no retry and the first failed response is returned.
                            if (!q_2.x(request.url.toString(), "/v1/user/check_access_token", false)) {
                                return chain.proceed(request.withAuthorization(t))
                            }
                        }
                    }
                    return response1
                }
            }
        }

        return response1
    }
}
