/*
 * Returns a new request whose only Authorization header is the Bearer token.
 */
package auth.network

import okhttp3.Request

fun Request.withAuthorization(accessToken: String): Request = newBuilder()
    .removeHeader("Authorization")
    .addHeader("Authorization", "Bearer $accessToken").build()
