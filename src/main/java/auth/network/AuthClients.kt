/*
 * Builds three API clients lazily, each on first access, from the host pair in I5.a_2.b, and
 * throws UninitializedPropertyAccessException if that is still null. primaryClient and apiClient
 * target hosts.a(), while authClient targets hosts.b(). Only primaryClient and apiClient carry the
 * token and error interceptors, and they share one instance of each through the lazies at the
 * bottom. Interceptors see requests in the order they are added, so the L5.e_2 interceptor always
 * runs first.
 */
package auth.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object AuthClients {
    val primaryClient = lazy {
        val hosts = I5.a_2.b
            ?: throw UninitializedPropertyAccessException("lateinit property hosts has not been initialized")
        L5.b_2.a(
            F.e_2.a("https://", hosts.a()),
            OkHttpClient.Builder().addInterceptor(L5.b_2.a_5.value as L5.e_2)
                .addInterceptor(tokenInterceptor.value).addInterceptor(errorInterceptor.value)
                .addInterceptor(L5.b_2.c_4.value as HttpLoggingInterceptor)
        )
    }
    /**
     * No token interceptor here, so requests on this client go out without the stored access
     * token.
     */
    val authClient = lazy {
        val hosts = I5.a_2.b
            ?: throw UninitializedPropertyAccessException("lateinit property hosts has not been initialized")
        L5.b_2.a(
            F.e_2.a("https://", hosts.b()),
            OkHttpClient.Builder().addInterceptor(L5.b_2.a_5.value as L5.e_2)
                .addInterceptor(L5.b_2.c_4.value as HttpLoggingInterceptor)
        )
    }
    /**
     * Same as primaryClient without the HttpLoggingInterceptor.
     */
    val apiClient = lazy {
        val hosts = I5.a_2.b
            ?: throw UninitializedPropertyAccessException("lateinit property hosts has not been initialized")
        L5.b_2.a(
            F.e_2.a("https://", hosts.a()),
            OkHttpClient.Builder().addInterceptor(L5.b_2.a_5.value as L5.e_2)
                .addInterceptor(tokenInterceptor.value).addInterceptor(errorInterceptor.value)
        )
    }
    val tokenInterceptor = lazy { AuthTokenInterceptor() }
    val errorInterceptor = lazy { H5.f_2() }
}
