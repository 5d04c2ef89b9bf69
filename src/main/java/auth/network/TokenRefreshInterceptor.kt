/*
 * Passes each OkHttp call through, reads the response body once and rebuilds the response with a
 * fresh body so that later readers still get the content. On a failed response it decodes the JSON
 * into an ApiErrorResponse and an ApiErrorCause. When the cause is InsufficientScope and the error
 * lists scopes, it blocks on a CountDownLatch while AuthManager's agt runs with a
 * TokenRefreshCallback, then repeats the original request using withAuthorization. Scope errors
 * without scopes become Unknown errors, and every other response is returned as rebuilt.
 */
package auth.network

import app.common.ContextHolder
import app.config.SdkConfig
import auth.AuthManager
import app.error.KakaoApiException
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.model.ApplicationContextInfo
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * OKHttp 의 Interceptor 레벨에서 처리... (권한 등이 필요한 경우 응답 값을 중간에 받기 위해서)
 */
class TokenRefreshInterceptor : Interceptor {

    val applicationContextInfo: ApplicationContextInfo = ContextHolder.applicationContextInfo

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)

        // responseBody 는 파이프 형식으로 한번 string 으로 toString 하면 다시 복구 못함??
        // 그래서 수정하려면 새로 생성해서 재 할당해야 함.
        val body = response.body

        // rawJson is null only when there is no body, and then the error branch below is skipped.
        val rawJson = body?.string()
        val newResponse = response.newBuilder()
            .body(rawJson?.toResponseBody(body?.contentType()))
            .build()
        rawJson?.toResponseBody(body?.contentType())

        // Only unsuccessful responses with a body are parsed, and successful ones go straight to
        // the final return.
        if (!newResponse.isSuccessful && rawJson != null) {
            val errorResponse = SdkConfig.json
                .decodeFromString(ApiErrorResponse.serializer(), rawJson)
            val cause = errorResponse?.let { SdkConfig.json.decodeFromString( ApiErrorCause.serializer(), errorResponse.b().toString()) }

            // If no cause can be built, the caller gets the rebuilt error response instead of an
            // exception.
            if (cause == null) {
                return newResponse
            }

            val apiError = ApiError(
                newResponse.code,
                cause,
                errorResponse
            )

            val errorMsg = apiError.e()
            val scopes = errorMsg.d()

            // Any other error cause falls through and returns the rebuilt response unchanged.
            if (apiError.d() == ApiErrorCause.InsufficientScope) {
                if (!scopes.isNullOrEmpty()) {
                    // The Ref holders let the callback hand back a token or an error across
                    // threads, and a latch count of 1 means the first countdown releases the wait.
                    val errorCallback = Ref.ObjectRef<Throwable?>()
                    val tokenCallback = Ref.ObjectRef<OAuthToken?>()
                    val latch = CountDownLatch(1)

                    AuthManager.instance.agt(
                        TokenRefreshCallback(
                            errorCallback,
                            latch,
                            this,
                            scopes,
                            tokenCallback
                        )
                    )
                    // This call thread stays blocked, with no timeout, until the latch is counted
                    // down.
                    latch.await()

                    // If the token or its b() is null, errorCallback's error is thrown, and
                    // element!! throws NullPointerException when no error was stored either.
                    tokenCallback.element?.b()?.let {
                        // The retry goes through chain.proceed, so only the interceptors after
                        // this one see the new request.
                        return chain.proceed(newResponse.request.withAuthorization(it))
                    } ?: throw KakaoApiException(errorCallback.element!!)
                } else {
                    val apiErrorResponse = ApiErrorResponse(
                        ApiErrorCause.Unknown.b(),
                        errorMsg.d(),
                        errorMsg.a()
                    )
                    // The original status from apiError is kept, but the cause is replaced by
                    // Unknown.
                    val unknownError = ApiError(apiError.f(), ApiErrorCause.Unknown, apiErrorResponse)
                    throw KakaoApiException(unknownError)
                }
            }
        }

        return newResponse
    }
}
